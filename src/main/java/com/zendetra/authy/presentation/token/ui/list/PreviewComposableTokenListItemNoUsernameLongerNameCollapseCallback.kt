/*
 * Stateless singleton no-argument function; invoking it performs no work.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameLongerNameCollapseCallback : () -> Unit {
    override fun invoke() {}
}
