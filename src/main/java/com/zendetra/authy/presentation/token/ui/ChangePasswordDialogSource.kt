/*
 * Supplies the Boolean reminder flow from the view model's use case, calling shouldShowReminder
 * afresh on each invoke.
 */
package com.zendetra.authy.presentation.token.ui

import kotlinx.coroutines.flow.Flow

class ChangePasswordDialogSource (private val viewModel: TokenViewModel) {
    operator fun invoke(): Flow<Boolean> = viewModel.changeBackupPasswordReminderUseCase.shouldShowReminder()
}
