/*
 * Builds the body of a modal as a composable lambda: a column holding a close button at the end
 * edge, an illustration, centered explanatory text, and a rounded action button. The modal exits
 * only through the two callbacks. The close button calls onDismiss and the action button calls
 * onImplicationAgreed, so the caller decides what each outcome does.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendetra.authy.R

/**
 * Returns the content rather than being composable itself, so a caller can pass it as a slot; the
 * resource lookups inside run only once that lambda is composed.
 */
internal fun implicationModalContent(onDismiss: () -> Unit,
                            onImplicationAgreed: () -> Unit): @Composable () -> Unit {
    return {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Aligning to End overrides the column's centering for this child only, and the
            // padding keeps the button 20dp from the top and end edges.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.End)
                    .testTag("close_implication_modal_btn")
                    .padding(top = 20.dp, end = 20.dp)
            ) {
                BackupKeyAccountabilityCloseIcon()
            }

            Image(
                painter = painterResource(id = R.drawable.ic_backup_password),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.before_leaving),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = buildRegularTextStyle().copy(
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            // White content color applies to whatever the button body draws.
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(
                    id = R.color.error_text_view
                ), contentColor = Color.White
            )

            // RoundedCornerShape(50) is a percentage, so corners of half the button height give
            // fully rounded ends.
            Button(
                onClick = onImplicationAgreed,
                modifier = Modifier.testTag("i_understand_btn"),
                shape = RoundedCornerShape(50),
                colors = colors
            ) {
                // Passes the button's RowScope receiver on to the label composable.
                BackupKeyAccountabilityUnderstandText(this)
            }

            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
