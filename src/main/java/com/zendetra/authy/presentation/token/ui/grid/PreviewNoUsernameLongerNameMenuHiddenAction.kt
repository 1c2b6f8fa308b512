/*
 * A private singleton function taking no arguments that does nothing when called.
 */
package com.zendetra.authy.presentation.token.ui.grid

private object PreviewNoUsernameLongerNameMenuHiddenAction : () -> Unit {
    override fun invoke() = Unit
}
