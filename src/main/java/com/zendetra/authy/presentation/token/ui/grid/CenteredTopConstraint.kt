/*
 * Places a composable centred horizontally in its parent, with its top edge 32 dp below the
 * parent's top.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class CenteredTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(scope.parent.top, margin = 32.dp)
    }
}
