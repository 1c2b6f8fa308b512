/*
 * Links a ConstraintLayout child to the parent's top, start and end, leaving its bottom unlinked
 * so only the top fixes its vertical place.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
