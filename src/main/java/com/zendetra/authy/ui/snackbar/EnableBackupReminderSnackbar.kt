/*
 * Builds a Material Snackbar that shows a Compose card with a backup reminder instead of the usual
 * text bar. The object's make returns null when there is no view. Otherwise it creates a bar that
 * stays up until dismissed, makes its own view transparent and unpadded, and adds a ComposeView
 * that renders the top-level composable. Both click callbacks get the Snackbar instance, so
 * callers can dismiss it, and callers still have to call show().
 */
package com.zendetra.authy.ui.snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy_theme.AuthyComposableTheme
import com.google.android.material.snackbar.Snackbar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy.R
import com.zendetra.authy.util.coloredShadow

object EnableBackupReminderSnackbar {

    fun make(
        view: View?,
        onActionClick: (Snackbar) -> Unit,
        onCloseButtonClick: (Snackbar) -> Unit,
    ): Snackbar? {
        view?.let {
            // The message is empty because the Compose content draws everything; LENGTH_INDEFINITE
            // keeps the bar up until a callback or the caller dismisses it.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
            // A transparent background and zero padding leave only the card and its shadow
            // visible.
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            snackbar.view.setPadding(0, 0, 0, 0)
            val context = view.context

            val composeView = ComposeView(context).apply {
                setContent {
                    AuthyComposableTheme {
                        // The full name makes the call resolve to the top-level composable, not to
                        // this object of the same name; each lambda captures the Snackbar for its
                        // callback.
                        com.zendetra.authy.ui.snackbar.EnableBackupReminderSnackbar(
                            onActionClick = { onActionClick(snackbar) },
                            onCloseButtonClick = { onCloseButtonClick(snackbar) },
                        )
                    }
                }
            }

            // The cast throws ClassCastException if the bar's view is not a SnackbarLayout.
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.addView(composeView)
            applyEdgeToEdgeViewInsetsAsMargin(composeView)
            return snackbar
        }

        return null
    }
}

@Composable
fun EnableBackupReminderSnackbar(onActionClick: () -> Unit, onCloseButtonClick: () -> Unit) {
    AuthyComposableTheme {

        val cardModifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.condensed_horizontal_margin))
        // Despite its name this holds a Dp, passed below as the shadow's horizontal offset.
        val spreadModifier = dimensionResource(id = R.dimen.space)
        // The shadow is drawn at 16% alpha, with a blur equal to the card's outer padding.
        val shadowModifier = cardModifier.coloredShadow(
            color = colorResource(id = R.color.snackbar_shadow).copy(alpha = 0.16f),
            blurRadius = dimensionResource(id = R.dimen.condensed_horizontal_margin),
            offsetX = spreadModifier
        )

        Card(modifier = shadowModifier) {
            EnableBackupReminderSnackbarContent(
                onActionClick = onActionClick,
                onCloseButtonClick = onCloseButtonClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewUpdateReminderComposeView() {
    AuthyComposableTheme {
        PreviewUpdateReminderComposeViewContent()
    }
}
