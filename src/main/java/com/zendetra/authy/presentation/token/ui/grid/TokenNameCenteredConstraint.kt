/*
 * Centres a composable horizontally in its parent and sets its top 12 dp below the bottom of the
 * element that tokenNameRef refers to.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TokenNameCenteredConstraint(private val tokenNameRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(tokenNameRef.bottom, margin = 12.dp)
    }
}
