package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

/**
 * Shows the modal with both actions wired to no-ops.
 */
internal val ImplicationModalPreview: @Composable () -> Unit = {
    ImplicationModal(
        continueAction = ImplicationModalCallback1,
        dismiss = ImplicationModalCallback2
    )
}
