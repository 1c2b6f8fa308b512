/*
 * Shows an update reminder as a Snackbar whose content is a Compose card.
 * FlexibleUpdateReminderView holds the title, message, icon and action text as Compose state, and
 * its Content passes them to UpdateReminderComposeView. make inflates that view from a layout,
 * fills the state from string resources, clears the Snackbar's own background and padding, and
 * puts the view inside the Snackbar. The button click is routed back to the caller together with
 * the Snackbar. UpdateReminderComposeView draws a text column on the left and an icon-and-button
 * column on the right, and a preview renders it with fixed sample text.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import com.zendetra.authy.R
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy_theme.AuthyComposableTheme
import com.google.android.material.snackbar.Snackbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendetra.authy.util.coloredShadow
import com.zendetra.authy_ui_components.buttons.CondensedButton

/**
 * Declared with JvmOverloads so that LayoutInflater can build it from XML through the (Context,
 * AttributeSet) constructor.
 */
class FlexibleUpdateReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * These fields are mutableStateOf values, so setting .value after the view has been composed
     * makes Content recompose with the new text or icon.
     */
    val title = mutableStateOf("")
    val message = mutableStateOf("")
    val icon = mutableStateOf(R.drawable.ic_app_update)
    val actionText = mutableStateOf("")
    /**
     * onClick is a plain var, not state, so Content passes whatever lambda is current when it
     * composes. A later reassignment only takes effect on the next recomposition.
     */
    var onClick: () -> Unit = { }

    @Composable
    override fun Content() {
        AuthyComposableTheme {
            UpdateReminderComposeView(
                title = title.value,
                message = message.value,
                painter = painterResource(id = icon.value),
                actionText = actionText.value,
                onActionClicked = onClick
            )
        }
    }

    companion object {

        /**
         * The returned Snackbar uses LENGTH_INDEFINITE and stays until something dismisses it.
         * onActionClicked receives that Snackbar so the caller can dismiss it from the button.
         */
        fun make(view: View, onActionClicked: (snackbar: Snackbar) -> Unit): Snackbar {
            // The cast requires view_flexible_update's root element to be this class, otherwise it
            // throws ClassCastException. With a null root and false, the view is not attached
            // here.
            val flexibleUpdateReminderView = LayoutInflater.from(view.context).inflate(
                R.layout.view_flexible_update, null, false
            ) as FlexibleUpdateReminderView
            flexibleUpdateReminderView.title.value =
                view.resources.getString(R.string.flexible_update_dialog_title)
            flexibleUpdateReminderView.message.value =
                view.resources.getString(R.string.flexible_update_dialog_description)
            flexibleUpdateReminderView.icon.value = R.drawable.ic_app_update
            flexibleUpdateReminderView.actionText.value =
                view.resources.getString(R.string.flexible_update_dialog_action)

            // The message is empty because the Snackbar's built-in text is not used; all visible
            // content comes from the view added below.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)

            // Revert the default Snackbar style
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            snackbar.view.setPadding(0, 0, 0, 0)

            (snackbar.view as Snackbar.SnackbarLayout).addView(flexibleUpdateReminderView)

            applyEdgeToEdgeViewInsetsAsMargin(flexibleUpdateReminderView)
            // This runs before the Snackbar is returned and shown. Composition happens once the
            // view is attached, so the first composition already has this lambda.
            flexibleUpdateReminderView.onClick = { onActionClicked(snackbar) }

            return snackbar
        }
    }
}

@Composable
fun UpdateReminderComposeView(
    title: String,
    message: String,
    painter: Painter,
    actionText: String,
    onActionClicked: () -> Unit
) {
    // Padding comes before fillMaxWidth, so the card fills the width left after the side padding.
    // The top inset uses its own dimension, unlike the other three sides.
    val modifier = Modifier
        .padding(
            start = dimensionResource(R.dimen.small_padding),
            top = dimensionResource(R.dimen.flexible_update_snackbar_top_padding),
            end = dimensionResource(R.dimen.small_padding),
            bottom = dimensionResource(R.dimen.small_padding)
        )
        .fillMaxWidth()

    // The shadow colour is the resource colour at 16% opacity (alpha 0.16f).
    Card(
        modifier = modifier.coloredShadow(
            color = colorResource(id = R.color.snackbar_shadow)
                .copy(alpha = 0.16f),
            blurRadius = dimensionResource(id = R.dimen.flexible_update_snackbar_blur_radius),
            offsetY = dimensionResource(id = R.dimen.space)
        )
    ) {
        Row(
            modifier = Modifier.padding(
                dimensionResource(id = R.dimen.default_padding)
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives this text column all the width not taken by the spacer and the
            // right column, so long titles or messages wrap instead of pushing the button out of
            // the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.size(
                    dimensionResource(id = R.dimen.space)
                ))
                Text(
                    text = message,
                    style = MaterialTheme.typography.body2
                )
            }
            Spacer(modifier = Modifier.size(
                dimensionResource(id = R.dimen.small_padding)
            ))
            // wrapContentWidth sizes this column to its icon and button. The text column's weight
            // then decides how much space is left for the text.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    painter = painter,
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.size(
                    dimensionResource(id = R.dimen.small_padding)
                ))
                CondensedButton(
                    text = actionText,
                    onClick = onActionClicked,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
    }
}


/**
 * The preview uses hard-coded strings and a different drawable from make, so it shows the layout
 * only and not the real resource text.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewUpdateReminderComposeView() {
    AuthyComposableTheme {
        UpdateReminderComposeView(
            title = "Your Authy App Update is Ready",
            message = "Make sure you'll always have access to your Authy App with the latest version available",
            actionText = "Restart to Update",
            painter = painterResource(id = R.drawable.authy_logo),
            onActionClicked = {}
        )
    }
}
