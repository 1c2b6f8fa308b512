/*
 * Stateless singleton taking a String; every call ignores the text.
 */
package com.zendetra.authy.presentation.token.ui.list

internal object PreviewComposableTokenListItemNoUsernameCopyCallback : (String) -> Unit {
    override fun invoke(t: String) {}
}
