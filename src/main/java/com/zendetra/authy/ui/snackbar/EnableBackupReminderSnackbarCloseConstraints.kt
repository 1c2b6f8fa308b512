/*
 * Pins an element to its parent's top-end corner; it holds no state, so one shared object instance
 * is enough.
 */
package com.zendetra.authy.ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope

object EnableBackupReminderSnackbarCloseConstraints : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.end.linkTo(it.parent.end)
    }
}
