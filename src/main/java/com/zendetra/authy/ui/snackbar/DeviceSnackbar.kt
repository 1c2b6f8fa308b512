/*
 * Builds a Material Snackbar whose visible content is a Compose card with the
 * device_snackbar_success image and a message. make hosts a ComposeView inside the Snackbar's own
 * layout and clears that layout's background, so only the card renders. DeviceSnackbarView draws
 * the card inside AuthyComposableTheme, and a preview renders the same view with sample SemiBold
 * text.
 */
package com.zendetra.authy.ui.snackbar

import android.graphics.Color
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zendetra.authy.extensions.applyEdgeToEdgeViewInsetsAsMargin
import com.zendetra.authy.util.Log
import com.zendetra.authy_theme.AuthyComposableTheme
import com.zendetra.authy_ui_components.DevicePreviews
import com.zendetra.authy_ui_components.util.AnnotatedText
import com.google.android.material.snackbar.Snackbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.zendetra.authy.R

object DeviceSnackbar {

    fun make(
        view: View?,
        message: AnnotatedText,
        snackbarDuration: Int,
    ): Snackbar? {
        // A null view is logged as an exception and returns null instead of a Snackbar, so every
        // caller must handle a null result.
        if (view == null) {
            Log.logException(Exception("Null resource - android.R.id.content"))
            return null
        }

        // The theme wrapper supplies the MaterialTheme typography that DeviceSnackbarView reads
        // for the message text.
        val composeView = ComposeView(view.context).apply {
            setContent {
                AuthyComposableTheme {
                    DeviceSnackbarView(message)
                }
            }
        }
        // The built-in message is left blank and the layout's background made transparent, so the
        // added ComposeView is the only visible content.
        val snackbar = Snackbar.make(view, "", snackbarDuration).apply {
            this.view.setBackgroundColor(Color.TRANSPARENT)
            (this.view as Snackbar.SnackbarLayout).addView(composeView)
        }
        // The insets helper runs on the ComposeView only after it has been added to the Snackbar
        // layout.
        applyEdgeToEdgeViewInsetsAsMargin(composeView)

        return snackbar
    }
}

/**
 * Padding by the system bar insets keeps the full-width card's content clear of the status and
 * navigation bars.
 */
@Composable
fun DeviceSnackbarView(message: AnnotatedText) =
    Card(modifier = Modifier
        .fillMaxWidth()
        .windowInsetsPadding(WindowInsets.systemBars)) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.device_snackbar_background))
                .padding(dimensionResource(R.dimen.activity_horizontal_margin)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // This spacer adds to the row's activity_horizontal_margin padding, so the image sits
            // further in from the left edge than the row padding alone would place it.
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.condensed_horizontal_margin)))
            Image(
                painter = painterResource(id = R.drawable.device_snackbar_success),
                contentDescription = "",
                modifier = Modifier.testTag("status_icon")
            )
            Spacer(modifier = Modifier.size(dimensionResource(R.dimen.activity_horizontal_margin)))
            // Only message.text is drawn, in the device_snackbar_content color with body2
            // typography.
            Text(modifier = Modifier.testTag("message"),
                text = message.text,
                color = colorResource(R.color.device_snackbar_content),
                style = MaterialTheme.typography.body2)
        }
        // This spacer is placed after the Row, directly in the Card's content rather than inside
        // the Row.
        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.condensed_horizontal_margin)))
    }

@DevicePreviews
@Composable
private fun PreviewDeviceRemovalSnackbar() {
    // The sample text is SemiBold so the preview shows a styled message.
    val mainText = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("Youtube added successfully")
        }
    }
    AuthyComposableTheme {
        Surface {
            DeviceSnackbarView(message = AnnotatedText.Annotated(mainText))
        }
    }
}
