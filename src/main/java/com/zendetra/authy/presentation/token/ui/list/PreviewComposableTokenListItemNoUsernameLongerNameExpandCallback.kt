/*
 * Stateless singleton no-argument function; each call returns immediately without effect.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameLongerNameExpandCallback : () -> Unit {
    override fun invoke() {}
}
