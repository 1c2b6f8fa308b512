/*
 * Collects the view model's showChangeBackupPasswordDialog flow and opens the dialog whenever it
 * emits true.
 */
package com.zendetra.authy.presentation.token.ui

internal suspend fun NewTokensActivity.collectChangeBackupPasswordDialog() {
    // The dialog check is requested only for launcher opens.
    if (intent.getBooleanExtra("is_opened_from_launcher", false)) {
        viewModel.shouldShowChangePasswordDialog()
    }
    viewModel.showChangeBackupPasswordDialog.collect {
        if (it) {
            showChangeBackupPasswordDialog()
        }
    }
}
