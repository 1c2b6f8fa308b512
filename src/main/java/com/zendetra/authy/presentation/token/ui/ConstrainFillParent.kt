/*
 * Links a ConstraintLayout child's top, start, end and bottom to the parent's matching edges, for
 * use as a constrainAs block.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
