package com.zendetra.authy.presentation.token.ui.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Spans from the referenced element's bottom to the parent's bottom, centered horizontally.
 */
class TotpExpiringConstraint(private val totpExpiringRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        // Bias 1 keeps the element pinned to the bottom of the available space.
        it.linkTo(
            top = totpExpiringRef.bottom,
            bottom = it.parent.bottom,
            bias = 1f
        )
    }
}
