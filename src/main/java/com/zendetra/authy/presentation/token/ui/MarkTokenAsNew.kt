/*
 * Zero-argument callback object whose invoke does nothing at all.
 */
package com.zendetra.authy.presentation.token.ui

private object MarkTokenAsNew : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
