/*
 * Shows a blocking dialog with an optional message above a spinning progress indicator, styled by
 * the app theme. The dialog ignores back presses and outside taps, and its dismiss callback is
 * empty, so it stays on screen until the caller stops composing it. A preview renders it with a
 * sample message.
 */
package com.zendetra.authy.presentation.user.validate_email.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableTheme

@Composable
fun ProgressDialog(message: String? = null) {
    AuthyComposableTheme {
        // The dismiss request does nothing and both dismiss flags are off, so removing
        // ProgressDialog from composition is the only way to close it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // Fills the width with 12dp rounded corners; clip comes before background so the white
            // fill follows the rounded shape instead of drawing square corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(
                        dimensionResource(id = R.dimen.extended_activity_vertical_margin)
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // When message is null no text is composed, and the column holds only the
                    // indicator.
                    message?.apply {
                        Text(
                            text = this,
                            color = colorResource(id = R.color.default_text_view),
                            style = MaterialTheme.typography.h5,
                        )
                    }
                    // The top padding separates the indicator from the message, but it is applied
                    // even when there is no message, so the indicator then sits off-centre lower
                    // in the box.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(
                            top = dimensionResource(
                                id = R.dimen.activity_vertical_margin
                            )
                        ),
                        color = colorResource(id = R.color.accent)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewProgressDialog() {
    ProgressDialog("Sending SMS Message...")
}
