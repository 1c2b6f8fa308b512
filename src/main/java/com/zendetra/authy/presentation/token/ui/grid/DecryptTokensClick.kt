/*
 * Click handler that only forwards the click to onDecryptTokens, with no arguments.
 */
package com.zendetra.authy.presentation.token.ui.grid

class DecryptTokensClick(private val onDecryptTokens: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDecryptTokens()
    }
}
