/*
 * A constrain block that places the token name 8dp below the logo and stretches it across the
 * parent with 1dp insets on each side.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Lambda: Constrains token name below logo
private class ConstrainBelowLogo(
    private val logoRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(nameRef: ConstrainScope) {
        nameRef.top.linkTo(logoRef.bottom, margin = 8.dp)
        nameRef.start.linkTo(nameRef.parent.start, margin = 1.dp)
        nameRef.end.linkTo(nameRef.parent.end, margin = 1.dp)
        // fillToConstraints sizes the width from the start and end links, so a 100dp parent gives
        // 98dp.
        nameRef.width = Dimension.fillToConstraints
    }
}
