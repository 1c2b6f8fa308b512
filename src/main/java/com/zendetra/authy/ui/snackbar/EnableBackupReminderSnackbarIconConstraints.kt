/*
 * Places an element directly below the one iconRef refers to and stretches it between the parent's
 * start and end edges.
 */
package com.zendetra.authy.ui.snackbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class EnableBackupReminderSnackbarIconConstraints(
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(iconRef.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        // Without fillToConstraints, the width would follow the content instead of the span
        // between the two horizontal links.
        it.width = Dimension.fillToConstraints
    }
}
