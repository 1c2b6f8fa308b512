/*
 * Copies each emitted Boolean into two TokenViewModel state flows, so the backup reminder dialog
 * and its stop option get the same value.
 */
package com.zendetra.authy.presentation.token.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BackupReminderDialogCollector (private val viewModel: TokenViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._showBackupReminderDialog.update { value }
        viewModel._showStopBackupReminderOption.update { value }
    }
}
