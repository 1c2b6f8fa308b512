/*
 * Draws a clickable icon button pinned to its parent's top-end corner inside a caller's
 * ConstraintLayout and forwards clicks to onCloseButtonClick. The caller must pass the layout's
 * scope together with a reference created from that same layout.
 */
package com.zendetra.authy.ui.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zendetra.authy.R

@Composable
fun EnableBackupReminderSnackbarCloseButton(
    onCloseButtonClick: () -> Unit,
    scope: ConstraintLayoutScope,
    closeRef: ConstrainedLayoutReference
) {
    // constrainAs is a member of ConstraintLayoutScope, so the modifier chain below only resolves
    // inside this receiver.
    with(scope) {
        IconButton(
            onClick = onCloseButtonClick,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.small_padding),
                    end = dimensionResource(id = R.dimen.small_padding)
                )
                .constrainAs(closeRef, EnableBackupReminderSnackbarCloseConstraints)
                .testTag("close_button")
        ) {
            EnableBackupReminderSnackbarCloseIcon()
        }
    }
}
