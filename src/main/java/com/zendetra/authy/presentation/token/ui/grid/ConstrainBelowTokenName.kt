/*
 * A constrain block that places a component 2dp below the token name, spanning the parent's width
 * with 2dp insets on each side.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Lambda: Constrains component below token name
private class ConstrainBelowTokenName(
    private val tokenNameRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(componentRef: ConstrainScope) {
        componentRef.top.linkTo(tokenNameRef.bottom, margin = 2.dp)
        componentRef.start.linkTo(componentRef.parent.start, margin = 2.dp)
        componentRef.end.linkTo(componentRef.parent.end, margin = 2.dp)
        // The width comes from the start and end links, not from the content, so a 100dp parent
        // yields 100 − 2 − 2 = 96dp.
        componentRef.width = Dimension.fillToConstraints
    }
}
