/*
 * Contract for the reminder to change the backup password, with each step returning a Flow.
 */
package com.zendetra.authy.domain.backup_password.usecase

import kotlinx.coroutines.flow.Flow

interface ChangeBackupPasswordReminderUseCase {
    fun setReminderShown(): Flow<Unit>
    fun shouldShowReminder(): Flow<Boolean>
    fun recordNewSession(): Flow<Unit>
}
