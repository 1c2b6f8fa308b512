package com.zendetra.authy.domain.backup_password.usecase

import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.storage.ChangeBackupPasswordReminderStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Concrete use case for the change backup password reminder.
 *
 * @property changeBackupPasswordReminderStorage Storage to be used to validations to display the
 * change backup password reminder.
 * @property backupPasswordUsecase Use case to calculate the password strength.
 * @property backupManagerCoordinator Coordinator to get the user's entred password.
 */
class ConcreteChangeBackupPasswordReminderUseCase(
    val changeBackupPasswordReminderStorage: ChangeBackupPasswordReminderStorage,
    private val backupPasswordUsecase: BackupPasswordStrengthCalculatorUsecase,
    private val backupManagerCoordinator: BackupManagerCoordinator
) : ChangeBackupPasswordReminderUseCase {

    private val changePasswordSessionThreshold = 3 // After how many sessions to show the
    // change backup password reminder

    override fun recordNewSession(): Flow<Unit> {
        // Counts down only while the password is weak, with no floor; shouldShowReminder accepts
        // any value at or below zero.
        return isPasswordStrengthNeeded().map { showReminder ->
            if (showReminder) {
                changeBackupPasswordReminderStorage.remainingSessionCount =
                    changeBackupPasswordReminderStorage.remainingSessionCount - 1
            }
        }
    }

    override fun shouldShowReminder(): Flow<Boolean> {
        return flow {
            val forceReminder = isPasswordStrengthNeeded().first()
            emit(
                forceReminder && changeBackupPasswordReminderStorage.remainingSessionCount <= 0
            )
        }
    }

    /**
     * Runs only when collected and emits nothing. Resets the countdown so the reminder returns
     * after three more weak-password sessions.
     */
    override fun setReminderShown(): Flow<Unit> {
        return flow<Unit> {
            changeBackupPasswordReminderStorage.remainingSessionCount =
                changePasswordSessionThreshold
        }
    }

    private fun isPasswordStrengthNeeded(): Flow<Boolean> {
        return flow {
            if (backupManagerCoordinator.isPasswordSet().not()) {
                emit(false)
                return@flow
            }

            val password = backupManagerCoordinator.getPassword()
            // A null password gives null here, which counts as not needing the reminder.
            val isStrengthAc = password?.let { checkPasswordStrength(it).first().not() }

            emit(isStrengthAc == true)
        }
    }

    /**
     * True only when the labels include every BackupPasswordStrengthLevels value; missing any
     * level makes the password count as weak.
     */
    private fun checkPasswordStrength(password: String): Flow<Boolean> {
        return backupPasswordUsecase
            .checkPasswordStrength(password)
            .map { labels ->
                labels.containsAll(ConcreteBackupPasswordStrengthCalculatorUsecase.Companion.BackupPasswordStrengthLevels.values().toList())
            }
    }
}
