package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.MutableState

/**
 * Reports a skip when the key was not copied, then dismisses the dialog.
 */
internal class SkipAndDismissAction(
    private val copied: MutableState<Boolean>,
    private val onSkipped: () -> Unit,
    private val onDialogDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A skip is reported only if nothing was copied, but the dialog is always dismissed.
        if (!copied.value) onSkipped()
        onDialogDismiss()
    }
}
