package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.MutableState

/**
 * Marks the key as copied and notifies the caller.
 */
internal class CopyAndNotifyAction(
    private val copied: MutableState<Boolean>,
    private val onCopied: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Set before notifying, so a later close does not report a skip.
        copied.value = true
        onCopied()
    }
}
