/*
 * Composable lambda showing CopyPasswordField before any copy, with copied = false and a no-op
 * onCopied handler.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

internal val CopyPasswordFieldPreviewContent: @Composable () -> Unit = {
    CopyPasswordField(
        password = "Aa@1234567890",
        onCopied = CopyPasswordFieldCallback,
        copied = false
    )
}
