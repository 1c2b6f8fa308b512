/*
 * Extension on NewTokensActivity that delegates to the view model's
 * shouldShowBackupReminderDialog.
 */
package com.zendetra.authy.presentation.token.ui

internal fun NewTokensActivity.checkBackupReminderDialog() {
    viewModel.shouldShowBackupReminderDialog()
}
