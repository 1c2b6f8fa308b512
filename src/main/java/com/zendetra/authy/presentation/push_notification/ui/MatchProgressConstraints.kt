/*
 * Constraint block that links all four edges of a child to the given progress reference, so it
 * sits over that element.
 */
package com.zendetra.authy.presentation.push_notification.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MatchProgressConstraints(private val progressRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(progressRef.start)
            end.linkTo(progressRef.end)
            // With both vertical sides linked, a child of another height stays centered on the
            // reference.
            top.linkTo(progressRef.top)
            bottom.linkTo(progressRef.bottom)
        }
    }
}
