package com.zendetra.authy.presentation.user.verification.verification_selector.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zendetra.authy.R
import com.zendetra.authy_theme.AuthyComposableTheme

/**
 * Offers the two ways back into an account whose devices are out of reach: recovering through
 * another device (primary) or entering a recovery code (secondary).
 */
@Composable
fun AccountRecoveryModal(
    onDismiss: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) = AuthyComposableTheme {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(id = R.string.account_recovery_modal_title)) },
        text = { Text(stringResource(id = R.string.account_recovery_modal_message)) },
        confirmButton = {
            TextButton(onClick = onPrimaryButtonClick) {
                Text(stringResource(id = R.string.account_recovery_modal_recover_device))
            }
        },
        dismissButton = {
            TextButton(onClick = onSecondaryButtonClick) {
                Text(stringResource(id = R.string.account_recovery_modal_enter_code))
            }
        },
    )
}
