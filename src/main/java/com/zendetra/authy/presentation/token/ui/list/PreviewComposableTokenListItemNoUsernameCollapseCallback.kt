/*
 * Stateless singleton no-argument function whose invocation has no effect.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameCollapseCallback : () -> Unit {
    override fun invoke() {}
}
