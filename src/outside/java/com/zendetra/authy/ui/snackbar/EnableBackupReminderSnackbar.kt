package com.zendetra.authy.ui.snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy_theme.AuthyComposableTheme
import com.google.android.material.snackbar.Snackbar

object EnableBackupReminderSnackbar {

    /**
     * Returns null only when view is null; otherwise an indefinite snackbar that never times out,
     * so the caller must show and dismiss it.
     */
    fun make(
        view: View?,
        onActionClick: (Snackbar) -> Unit,
        onCloseButtonClick: (Snackbar) -> Unit,
    ): Snackbar? {
        view?.let {
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
            // Clears Material's default background and padding so that only the composable is
            // visible.
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            snackbar.view.setPadding(0, 0, 0, 0)
            val context = view.context

            val composeView = ComposeView(context).apply {
                setContent {
                    AuthyComposableTheme {
                        // The fully qualified name is needed because this object shares its name
                        // with the composable.
                        com.zendetra.authy.ui.snackbar.EnableBackupReminderSnackbar(
                            onActionClick = { onActionClick(snackbar) },
                            onCloseButtonClick = { onCloseButtonClick(snackbar) },
                        )
                    }
                }
            }

            // The Compose view is added on top of the existing SnackbarLayout children.
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.addView(composeView)
            composeView.applyEdgeToEdgeViewInsetsAsMargin()
            return snackbar
        }

        return null
    }
}
