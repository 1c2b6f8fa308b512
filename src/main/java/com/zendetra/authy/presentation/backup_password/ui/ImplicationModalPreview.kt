/*
 * Composable lambda that renders ImplicationModal on its own, with both its agree and dismiss
 * handlers set to no-op callbacks.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.Composable

internal val ImplicationModalPreviewContent: @Composable () -> Unit = {
    ImplicationModal(
        onImplicationAgreed = ImplicationModalAgreeCallback,
        onDismiss = ImplicationModalDismissCallback
    )
}
