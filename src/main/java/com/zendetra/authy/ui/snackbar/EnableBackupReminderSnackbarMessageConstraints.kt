/*
 * Places an element directly below the one messageRef refers to and aligns it to the parent's
 * start; its width keeps the default, wrapping its content.
 */
package com.zendetra.authy.ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EnableBackupReminderSnackbarMessageConstraints(
    private val messageRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(messageRef.bottom)
        it.start.linkTo(it.parent.start)
    }
}
