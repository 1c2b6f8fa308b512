/*
 * Composable lambda showing CopyPasswordField already in its copied state, with copied = true and
 * a no-op onCopied handler.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

internal val CopyPasswordFieldCopiedStatePreviewContent: @Composable () -> Unit = {
    CopyPasswordField(
        password = "Aa@1234567890",
        onCopied = CopyPasswordFieldCheckedCallback,
        copied = true
    )
}
