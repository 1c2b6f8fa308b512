/*
 * Gives the same placement as TokenNameCenteredConstraint: top 12 dp below tokenNameRef's bottom,
 * centred horizontally.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TokenNameConstraint(private val tokenNameRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // The two calls act on separate axes, so their order does not change the result.
        it.top.linkTo(tokenNameRef.bottom, margin = 12.dp)
        it.centerHorizontallyTo(it.parent)
    }
}
