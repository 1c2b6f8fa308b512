package com.zendetra.authy.presentation.token.ui.list

/**
 * Stateless singleton: calling it any number of times does nothing.
 */
internal object PreviewComposableTokenListItemNoUsernameLambda2 : () -> Unit {
    override fun invoke() {}
}
