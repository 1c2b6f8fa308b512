/*
 * Singleton zero-argument function object whose invoke body is empty, returning Unit.
 */
package com.zendetra.authy.presentation.token.ui.grid

private object PreviewOtpTokenTileItemAction : () -> Unit {
    override fun invoke() {}
}
