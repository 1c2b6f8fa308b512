/*
 * Passes each received Boolean unchanged to the TokenViewModel's change-backup-password dialog
 * flow by calling its emit.
 */
package com.zendetra.authy.presentation.token.ui

import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordDialogCollector (private val viewModel: TokenViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._showChangeBackupPasswordDialog.emit(value)
    }
}
