/*
 * Stateless singleton block that centers a child horizontally at the parent's top.
 */
package com.zendetra.authy.presentation.push_notification.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ParentTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // No bottom link is set, so only the top anchors it vertically.
            top.linkTo(parent.top)
        }
    }
}
