/*
 * Reusable constraint block, usable wherever a (ConstrainScope) -> Unit is expected, that centers
 * a child horizontally within the parent.
 */
package com.zendetra.authy.presentation.push_notification.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowProgressConstraints(private val progressRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Linking top to the progress bottom and bottom to the parent centers the child in the
            // space below.
            top.linkTo(progressRef.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
