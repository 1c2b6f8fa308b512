/*
 * Decides whether to prompt the user to enable backups, and records how often and when that prompt
 * was shown. Each method returns a cold flow that reads or writes EnableBackupReminderStorage only
 * when collected, and emits one value. setReminderShown sets the time that shouldShowReminder
 * measures against.
 */
package com.zendetra.authy.domain.backup_password.usecase

import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.storage.EnableBackupReminderStorage
import com.zendetra.data.time_corrector.CurrentTimeProvider
import kotlinx.coroutines.flow.flow

class ConcreteEnableBackupReminderUseCase(
    private val enableBackupReminderStorage: EnableBackupReminderStorage,
    private val backupManagerCoordinator: BackupManagerCoordinator,
    private val currentTimeProvider: CurrentTimeProvider,
) : EnableBackupReminderUseCase {

    /**
     * Branches are checked in order, and the first match emits false and ends the flow: backups
     * enabled, a password change less than 30 days ago, or the reminder stopped.
     */
    override fun shouldShowReminder() = flow {
        when {
            backupManagerCoordinator.isEnabled() -> {
                emit(false)
                return@flow
            }
            // A null change date makes let yield null, so == true fails and checking falls through
            // to the next branch.
            backupManagerCoordinator.getPasswordChangeDate()?.let { changeDate ->
                currentTimeProvider.currentTimeMillis() - changeDate.time < BACKUP_DISABLE_THRESHOLD
            } == true -> {
                emit(false)
                return@flow
            }
            enableBackupReminderStorage.isEnableBackupReminderStopped() -> {
                emit(false)
                return@flow
            }
        }

        val timeMillis = enableBackupReminderStorage.enableBackupReminderShownTime
        // A shown time of -1 with a change date present passes this check, so currentTime minus -1
        // exceeds 28 days and true is emitted.
        if (timeMillis == -1L && backupManagerCoordinator.getPasswordChangeDate() == null) {
            emit(false)
            return@flow
        }

        val currentTime = currentTimeProvider.currentTimeMillis()
        // The comparison is inclusive: shown at day 0 gives false at day 27 and true at day 28.
        emit((currentTime - timeMillis) >= ENABLE_BACKUP_REMINDER_FREQUENCY)
    }

    /**
     * Increments the count and stamps the current time, restarting the 28-day wait.
     */
    override fun setReminderShown() = flow {
        enableBackupReminderStorage.enableBackupReminderShownCount =
            enableBackupReminderStorage.enableBackupReminderShownCount + 1
        enableBackupReminderStorage.enableBackupReminderShownTime = currentTimeProvider.currentTimeMillis()
        emit(Unit)
    }

    override fun stopReminder() = flow {
        enableBackupReminderStorage.setEnableBackupReminderStopped()
        emit(Unit)
    }

    override fun getReminderShownCount() = flow {
        emit(enableBackupReminderStorage.enableBackupReminderShownCount)
    }
}
