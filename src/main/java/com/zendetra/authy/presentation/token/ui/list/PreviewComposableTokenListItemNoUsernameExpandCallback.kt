/*
 * Stateless singleton no-argument function; each invocation does nothing.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameExpandCallback : () -> Unit {
    override fun invoke() {}
}
