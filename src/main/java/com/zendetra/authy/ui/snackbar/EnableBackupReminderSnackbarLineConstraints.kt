/*
 * Places an element at the parent's top, with its start edge against the end of lineRef, so the
 * two sit side by side.
 */
package com.zendetra.authy.ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EnableBackupReminderSnackbarLineConstraints(
    private val lineRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.start.linkTo(lineRef.end)
    }
}
