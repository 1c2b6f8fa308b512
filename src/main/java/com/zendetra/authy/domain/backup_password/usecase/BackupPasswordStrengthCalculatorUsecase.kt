/*
 * Contract for checking a backup password against the strength rules, with results delivered as a
 * Flow.
 */
package com.zendetra.authy.domain.backup_password.usecase

import kotlinx.coroutines.flow.Flow

interface BackupPasswordStrengthCalculatorUsecase {

    fun checkPasswordStrength(password: String): Flow<List<ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels>>
}
