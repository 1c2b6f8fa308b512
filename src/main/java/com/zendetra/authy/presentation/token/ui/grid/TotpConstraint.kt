/*
 * Centres a composable horizontally in its parent and places its top 24 dp below the bottom of the
 * element that totpRef refers to.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TotpConstraint(private val totpRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(totpRef.bottom, margin = 24.dp)
    }
}
