/*
 * A singleton function object that takes a TokenDeletion and ignores it.
 */
package com.zendetra.authy.presentation.token.ui.grid

import com.zendetra.authy.presentation.token.ui.TokenDeletion

internal object PreviewComposableTokenGridViewDeleteAction : (TokenDeletion) -> Unit {
    override fun invoke(it: TokenDeletion) {
    }
}
