/*
 * Copies the backup key state held by BackupManager (password, enabled flag, password change date
 * and enrollment flag) into encrypted preferences. performMigration first requires the inherited
 * availability check, then shouldMigrate compares each legacy value with its stored secure copy
 * through shouldMigrateValue. When any field differs, migrate rewrites every field, with a started
 * event before the writes and a succeeded or failed event after them. performComparison then reads
 * all values through the coordinator with its report flag raised.
 */
package com.zendetra.authy.storage.migrations

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.models.BackupManager
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.util.Log
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.secondsDiff
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import java.util.Date

/**
 * Passes the SECURE_STORAGE_PREFERENCES_ANDROID flag and the availability source to the base
 * class; the other three collaborators are kept as private fields.
 */
class BackupKeyMigrationHandler(
    featureFlagUsecase: FeatureFlagUsecase,
    analyticsController: AnalyticsController,
    securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
    private val backupManager: BackupManager,
    private val encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
    private val backupManagerCoordinator: BackupManagerCoordinator
) : SecureStorageMigrationHandler(
    featureFlagUsecase,
    analyticsController,
    FeatureFlag.SECURE_STORAGE_PREFERENCES_ANDROID,
    securePreferencesAvailability
) {

    companion object {
        private const val BACKUP_KEY_ENABLED_ALIAS = "backup_key_enabled"
        private const val BACKUP_KEY_ALIAS = "backup_key"
        private const val BACKUP_KEY_LAST_CHANGE_ALIAS = "backup_key_last_change"
        private const val BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS = "backup_key_needs_enrollment"
        /**
         * The largest gap between the legacy and stored change dates, as measured by secondsDiff,
         * that still counts as equal.
         */
        private const val DATE_DIFF = 1L
    }

    override suspend fun performMigration() {

        if (!isMigrationAvailable()) {
            return
        }

        if (shouldMigrate()) {
            migrate()
            // Runs after every migrate call, including one that returned early with no password or
            // one that caught an exception.
            performComparison()
        }
    }

    private fun migrate() {
        // With no password nothing is written and no event is sent, even if another field
        // differed.
        val backupManagerPassword = backupManager.getPassword() ?: return

        sendMigrationStartedEvent()

        try {
            encryptedPreferencesAdapter.putString(
                BACKUP_KEY_ALIAS,
                backupManagerPassword
            )

            encryptedPreferencesAdapter.putBoolean(
                BACKUP_KEY_ENABLED_ALIAS,
                backupManager.isEnabled()
            )

            // A null change date skips the write, so any date already stored stays as it was.
            backupManager.getPasswordChangeDate()?.let {
                encryptedPreferencesAdapter.putLong(
                    BACKUP_KEY_LAST_CHANGE_ALIAS,
                    it.time
                )
            }

            encryptedPreferencesAdapter.putBoolean(
                BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS,
                backupManager.needsBackupKeyEnrollment()
            )

            // Reached only when all puts succeed; if one throws, the earlier writes remain and the
            // failed event is sent instead.
            sendMigrationSucceededEvent()
        } catch (e: Exception) {
            sendMigrationFailedEvent(e)
            Log.logException(e)
        }
    }

    private fun sendMigrationStartedEvent() {
        val eventBackupKeyMigrationStarted = EventFactory.createEvent(
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_STARTED
        ) as SecureStorageEvent

        sendMigrationEvent(eventBackupKeyMigrationStarted)
    }

    private fun sendMigrationSucceededEvent() {
        val eventSaveMigrationSucceeded = EventFactory.createEvent(
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_SUCCEEDED
        ) as SecureStorageEvent

        sendMigrationEvent(eventSaveMigrationSucceeded)
    }

    private fun sendMigrationFailedEvent(exception: Exception) {
        val eventSaveMigrationFailed = EventFactory.createEvent(
            EventType.SECURE_STORAGE_BACKUP_KEY_MIGRATION_FAILED
        ) as SecureStorageEvent

        // A null message becomes the text "null" through toString.
        eventSaveMigrationFailed.errorMessage = exception.message.toString()
        sendMigrationEvent(eventSaveMigrationFailed)
    }

    private fun shouldMigrate(): Boolean {
        val isBackupEnabled = backupManager.isEnabled()
        val isBackupManagerPasswordSet = backupManager.isPasswordSet()

        // With backup disabled and no password there is nothing to copy, so the field comparisons
        // are skipped.
        if (!isBackupEnabled && !isBackupManagerPasswordSet) {
            return false
        }

        val shouldMigratePassword = shouldMigrateValue(
            legacy = {
                backupManager.getPassword()
            },
            secure = {
                encryptedPreferencesAdapter.getString(BACKUP_KEY_ALIAS)
            },
            warning = {
                Log.logException(it)
            }
        )

        val shouldMigrateIsEnabled = shouldMigrateValue(
            legacy = {
                backupManager.isEnabled()
            },
            secure = {
                encryptedPreferencesAdapter.getBoolean(BACKUP_KEY_ENABLED_ALIAS)
            },
            warning = {
                Log.logException(it)
            }
        )

        val shouldMigrateBackupKeyDate = shouldMigrateValue(
            legacy = {
                backupManager.getPasswordChangeDate()
            },
            secure = {
                encryptedPreferencesAdapter.getLong(BACKUP_KEY_LAST_CHANGE_ALIAS)?.let { milliseconds ->
                    Date(milliseconds)
                }
            },
            areDifferent = { date1: Date?, date2: Date? ->
                // At least one of the values is set; a missing one counts as now
                if (date1 != null || date2 != null) {
                    val realDate1: Date = date1 ?: Date()
                    val realDate2: Date = date2 ?: Date()

                    // Differences up to DATE_DIFF count as the same date.
                    realDate1.secondsDiff(realDate2) > DATE_DIFF
                } else {
                    // When both dates are missing, this field needs nothing.
                    false
                }
            },
            warning = {
                Log.logException(it)
            }
        )

        val shouldMigrateNeedsEnrollment = shouldMigrateValue(
            legacy = {
                backupManager.needsBackupKeyEnrollment()
            },
            secure = {
                encryptedPreferencesAdapter.getBoolean(BACKUP_KEY_NEEDS_ENROLLMENT_ALIAS)
            },
            warning = {
                Log.logException(it)
            }
        )

        // Each check has already run above, so a failing read logs its warning even when an
        // earlier field already differs; one differing field is enough for migrate to rewrite all
        // of them.
        return shouldMigratePassword || shouldMigrateIsEnabled ||
                shouldMigrateBackupKeyDate || shouldMigrateNeedsEnrollment
    }

    /**
     * The flag is set only when the coordinator also implements StorageDifferencesReporter;
     * otherwise these reads happen without it.
     */
    private fun performComparison() {
        (backupManagerCoordinator as? StorageDifferencesReporter)?.setReportFlag(true)
        // The results are discarded; the calls are made only for what the coordinator does while
        // the flag is true.
        backupManagerCoordinator.apply {
            isEnabled()
            getPasswordChangeDate()
            getPassword()
            isPasswordSet()
            needsBackupKeyEnrollment()
        }
        (backupManagerCoordinator as? StorageDifferencesReporter)?.setReportFlag(false)
    }
}
