/*
 * A constrain block that centers the component horizontally within the parent and links its top
 * edge to the parent's top.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.constraintlayout.compose.ConstrainScope

// Lambda: Centers component horizontally at the top
private class CenterHorizontallyAtTopAgain : (ConstrainScope) -> Unit {
    override fun invoke(componentRef: ConstrainScope) {
        componentRef.centerHorizontallyTo(componentRef.parent)
        componentRef.top.linkTo(componentRef.parent.top)
    }
}
