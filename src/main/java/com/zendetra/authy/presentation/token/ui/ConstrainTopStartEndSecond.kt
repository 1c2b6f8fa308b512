/*
 * Links a child to the parent's top, start and end with no bottom link; its body matches
 * ConstrainTopStartEnd line for line.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartEndSecond : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
