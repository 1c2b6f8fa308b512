/*
 * Singleton zero-argument function object; invoking it has no effect and returns Unit.
 */
package com.zendetra.authy.presentation.token.ui.grid

private object PreviewEncryptedTokenTileItemAction : () -> Unit {
    override fun invoke() {}
}
