/*
 * A singleton function object that takes two Int values and discards both.
 */
package com.zendetra.authy.presentation.token.ui.grid

internal object PreviewComposableTokenGridViewMoveAction : (Int, Int) -> Unit {
    override fun invoke(first: Int, second: Int) {
    }
}
