/*
 * Used as a ConstraintLayout constrain block, pins the component's bottom and end edges onto the
 * logo's, placing it in the logo's bottom-end corner.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Lambda: Aligns component bottom and end to logo
private class AlignBottomEndToLogo(
    private val logoRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(componentRef: ConstrainScope) {
        // No margin is passed, so the edges coincide exactly.
        componentRef.bottom.linkTo(logoRef.bottom)
        componentRef.end.linkTo(logoRef.end)
    }
}
