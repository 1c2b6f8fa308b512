/*
 * Pins an element to the parent's start and to both vertical edges; fillToConstraints then makes
 * its height equal to the parent's full height.
 */
package com.zendetra.authy.ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EnableBackupReminderSnackbarRootConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(it.parent.start)
        it.height = Dimension.fillToConstraints
    }
}
