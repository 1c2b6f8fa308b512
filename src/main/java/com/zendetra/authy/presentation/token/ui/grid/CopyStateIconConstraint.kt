/*
 * Constrains a composable 32dp from the parent's end edge, sharing the vertical span of the
 * element held in totpExpiringRef.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CopyStateIconConstraint(
    private val totpExpiringRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, 32.dp)
        // Top and bottom link to the reference's edges, so with default bias the result is
        // vertically centered on it.
        constrainAs.top.linkTo(totpExpiringRef.top)
        constrainAs.bottom.linkTo(totpExpiringRef.bottom)
    }
}
