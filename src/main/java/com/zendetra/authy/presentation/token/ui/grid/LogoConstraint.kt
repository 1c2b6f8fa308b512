/*
 * Places a composable centred horizontally in its parent, with its top 20 dp below the bottom of
 * the element that logoRef refers to.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LogoConstraint(private val logoRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(logoRef.bottom, margin = 20.dp)
    }
}
