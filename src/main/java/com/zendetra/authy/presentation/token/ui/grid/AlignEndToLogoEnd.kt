/*
 * A constrain block that links the component's end and bottom to the logo's; the two links are
 * independent, so their order does not change the layout.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Lambda: Aligns component end and bottom to logo
private class AlignEndToLogoEnd(
    private val logoRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(componentRef: ConstrainScope) {
        componentRef.end.linkTo(logoRef.end)
        componentRef.bottom.linkTo(logoRef.bottom)
    }
}
