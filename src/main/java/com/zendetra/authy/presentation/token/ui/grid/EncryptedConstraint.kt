/*
 * Places a composable centred horizontally in its parent, with its top 24 dp below the bottom of
 * the element that encryptedRef refers to.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EncryptedConstraint(private val encryptedRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(encryptedRef.bottom, margin = 24.dp)
    }
}
