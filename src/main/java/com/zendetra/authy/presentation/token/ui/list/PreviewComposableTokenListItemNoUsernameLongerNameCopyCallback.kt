/*
 * Stateless singleton accepting a String; the argument is ignored on every call.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameLongerNameCopyCallback : (String) -> Unit {
    override fun invoke(t: String) {}
}
