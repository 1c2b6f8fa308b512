/*
 * Keeps backup settings and the backup password in two BackupManager stores at once: a legacy one
 * that is always read and written first, and a secure one used only while a feature flag and an
 * availability check both pass. Each write goes to legacy storage first, then the same change is
 * passed to executeOperation for the secure store, along with a callback that sends an analytics
 * failure event. Each read takes the legacy value and, when the secure path is on, also reads the
 * secure value through getValue and hands both to compareValuesAndReturn. Difference events are
 * sent only after setReportFlag(true); failure events are always sent.
 */
package com.zendetra.authy.models

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.storage_coordinator.compareValuesAndReturn
import com.zendetra.authy.storage_coordinator.executeOperation
import com.zendetra.authy.storage_coordinator.getValue
import com.zendetra.authy.util.TimeUtils
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import java.util.Date

/**
 * Coordinates all operations between the legacy backup manager and the secure backup manager.
 */
class BackupManagerCoordinator(
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val legacyBackupManager: BackupManager,
    private val secureBackupManager: BackupManager,
    private val analyticsController: AnalyticsController,
    private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
) : BackupManager, StorageDifferencesReporter {

    /**
     * Starts false, so no comparison-differences event is sent until setReportFlag(true) is
     * called.
     */
    private var reportDifferencesFlag = false

    /**
     * A computed getter, so every access checks the feature flag and the availability source
     * again. Both must be true; if either is false, callers use only the legacy manager.
     */
    private val secureStorageFlag: Boolean
        get() = featureFlagUsecase.isFeatureEnabled(FeatureFlag.SECURE_STORAGE_PREFERENCES_ANDROID) &&
                securePreferencesAvailability.isAvailable()

    //region Save
    override fun save(backupsEnabled: Boolean, password: String?) {
        // The legacy store is written unconditionally and before the secure one. If the secure
        // write fails, the legacy value still stands.
        legacyBackupManager.save(backupsEnabled, password)
        if (secureStorageFlag) {
            // The second lambda receives the failure result and labels it with the operation name
            // for the update-failure event.
            executeOperation(
                { secureBackupManager.save(backupsEnabled, password) },
                { result ->
                    sendUpdateFailureEvent("Save: $result")
                }
            )
        }
    }

    //endregion

    //region isEnabled
    override fun isEnabled(): Boolean {
        val legacyIsBackupEnabled = legacyBackupManager.isEnabled()
        // With the secure path off, the secure manager is never touched and the legacy value is
        // returned as is.
        if (!secureStorageFlag) {
            return legacyIsBackupEnabled
        }
        val secureIsBackupEnabled = getValue(
            { secureBackupManager.isEnabled() },
            { result ->
                // A failed secure read only matters when backups are enabled in legacy storage
                if (legacyIsBackupEnabled) {
                    sendFetchFailedEvent("Get is enabled: $result")
                }
            }
        )

        // The !! turns a null result from compareValuesAndReturn into a NullPointerException,
        // because this method must return a non-null Boolean.
        return compareValuesAndReturn(
            { legacyIsBackupEnabled },
            { secureIsBackupEnabled },
            { createAndSendComparisonDifferencesEvent("Is enabled") }
        )!!
    }
    //endregion

    //region Set and get password
    override fun setPassword(enteredPassword: String?) {
        // The new password is written to legacy storage before the shared change date is created.
        legacyBackupManager.setPassword(enteredPassword)

        // Both storages get the same change date
        val updatePasswordDate = Date()
        (legacyBackupManager as? PasswordDateChangeable)?.updatePasswordDate(updatePasswordDate)

        // Inside one operation, the secure password and its date are set together. A failure in
        // either one produces a single "Set password" update-failure event.
        if (secureStorageFlag) {
            executeOperation(
                {
                    secureBackupManager.setPassword(enteredPassword)

                    (secureBackupManager as? PasswordDateChangeable)?.updatePasswordDate(updatePasswordDate)
                },
                { result ->
                    sendUpdateFailureEvent("Set password: $result")
                }
            )
        }
    }

    override fun getPassword(): String? {
        val legacyPassword = legacyBackupManager.getPassword()
        if (!secureStorageFlag) {
            return legacyPassword
        }
        // Unlike isEnabled, a failed secure read here is always reported, whatever the legacy
        // value is.
        val securePassword = getValue(
            { secureBackupManager.getPassword() },
            { result ->
                sendFetchFailedEvent("Get password: $result")
            }
        )
        // This result is nullable and has no !!, so a null password can be returned to callers.
        return compareValuesAndReturn(
            { legacyPassword },
            { securePassword },
            { createAndSendComparisonDifferencesEvent("Get password") }
        )
    }

    override fun isPasswordSet(): Boolean {
        val legacyIsPasswordSet = legacyBackupManager.isPasswordSet()
        if (!secureStorageFlag) {
            return legacyIsPasswordSet
        }
        val secureIsPasswordSet = getValue(
            { secureBackupManager.isPasswordSet() },
            { result ->
                sendFetchFailedEvent("Get is password set: $result")
            }
        )

        // No differences callback is passed here, so a mismatch in isPasswordSet never produces a
        // comparison-differences event.
        return compareValuesAndReturn(
            { legacyIsPasswordSet },
            { secureIsPasswordSet }
        )!!
    }

    override fun getPasswordChangeDate(): Date? {
        val legacyDate = legacyBackupManager.getPasswordChangeDate()
        if (!secureStorageFlag) {
            return legacyDate
        }
        val secureDate = getValue(
            { secureBackupManager.getPasswordChangeDate() },
            { result ->
                sendFetchFailedEvent("Get password change date: $result")
            }
        )
        // The fourth lambda compares the two dates by seconds between them, not by equality. A
        // null date on either side is replaced with the current time before measuring. The lambda
        // yields true only when secondsBetween is greater than zero.
        return compareValuesAndReturn(
            { legacyDate },
            { secureDate },
            { createAndSendComparisonDifferencesEvent("Get password change date") },
            { legacyPasswordDate: Date?, securePasswordDate: Date? ->
                TimeUtils.secondsBetween(legacyPasswordDate ?: Date(), securePasswordDate ?: Date()) > 0L
            }
        )
    }
    //endregion

    //region Disable and set enabled
    override fun disable() {
        legacyBackupManager.disable()
        // Unlike save and setEnabled, this secure call is not guarded by secureStorageFlag, so the
        // secure manager is disabled even when the secure path is off.
        executeOperation(
            { secureBackupManager.disable() },
            { result ->
                sendUpdateFailureEvent("Disable: $result")
            }
        )
    }

    /**
     * Like save, the secure write happens only while secureStorageFlag is true.
     */
    override fun setEnabled(enabled: Boolean) {
        legacyBackupManager.setEnabled(enabled)
        if (secureStorageFlag) {
            executeOperation(
                { secureBackupManager.setEnabled(enabled) },
                { result ->
                    sendUpdateFailureEvent("Set enabled: $result")
                }
            )
        }
    }
    //endregion

    //region Change and need backup key enrollment
    override fun changeBackupKeyEnrollment(needsEnrollment: Boolean) {
        legacyBackupManager.changeBackupKeyEnrollment(needsEnrollment)
        // The enrollment change reaches the secure store only when the flag allows it; otherwise
        // only legacy storage changes.
        if (secureStorageFlag) {
            executeOperation(
                { secureBackupManager.changeBackupKeyEnrollment(needsEnrollment) },
                { result ->
                    sendUpdateFailureEvent("Change backup key enrollment: $result")
                }
            )
        }
    }

    override fun needsBackupKeyEnrollment(): Boolean {
        val legacyEnrollment = legacyBackupManager.needsBackupKeyEnrollment()
        if (!secureStorageFlag) {
            return legacyEnrollment
        }
        val secureEnrollment = getValue(
            { secureBackupManager.needsBackupKeyEnrollment() },
            { result ->
                sendFetchFailedEvent("Get needs enrollment: $result")
            }
        )

        // A differences event is labelled "Get needs backup key enrollment", while a fetch failure
        // uses the shorter "Get needs enrollment" label.
        return compareValuesAndReturn(
            { legacyEnrollment },
            { secureEnrollment },
            { createAndSendComparisonDifferencesEvent("Get needs backup key enrollment") }
        )!!
    }
    //endregion

    //region Clear
    override fun clear() {
        legacyBackupManager.clear()
        // Like disable, this is not guarded by secureStorageFlag, and its failure is reported as a
        // delete failure, not an update failure.
        executeOperation(
            { secureBackupManager.clear() },
            { result ->
                sendDeleteFailureEvent("Clear: $result")
            }
        )
    }
    //endregion

    //region Reporting
    private fun sendUpdateFailureEvent(
        result: String
    ) {
        // The factory result is cast to SecureStorageEvent; if the factory returns another type,
        // the cast throws ClassCastException.
        analyticsController.sendSecureStorageEvent(
            (EventFactory.createEvent(EventType.SECURE_STORAGE_BACKUP_KEY_UPDATE_FAILURE)
                    as SecureStorageEvent).apply {
                secureStorageError = result
            }
        )
    }

    private fun sendDeleteFailureEvent(
        result: String
    ) {
        // This follows the same build, cast and send steps as the update-failure event, with the
        // delete-failure event type.
        analyticsController.sendSecureStorageEvent(
            (EventFactory.createEvent(EventType.SECURE_STORAGE_BACKUP_KEY_DELETE_FAILURE)
                    as SecureStorageEvent).apply {
                secureStorageError = result
            }
        )
    }

    private fun createAndSendComparisonDifferencesEvent(
        result: String
    ) {
        // Comparison events are sent only while this flag is set, but the callback is still
        // invoked.
        if (reportDifferencesFlag) {
            analyticsController.sendSecureStorageEvent(
                (EventFactory.createEvent(EventType.SECURE_STORAGE_BACKUP_KEY_COMPARISON_DIFFERENCES)
                        as SecureStorageEvent).apply {
                    secureStorageError = result
                }
            )
        }
    }

    /**
     * This is internal rather than private, so code elsewhere in the same module can send
     * fetch-failure events too.
     */
    internal fun sendFetchFailedEvent(
        result: String
    ) {
        analyticsController.sendSecureStorageEvent(
            (EventFactory.createEvent(EventType.SECURE_STORAGE_BACKUP_KEY_FETCH_FAILURE)
                    as SecureStorageEvent).apply {
                secureStorageError = result
            }
        )
    }

    override fun setReportFlag(flag: Boolean) {
        // Replaces the flag outright, so a later call with false stops comparison events again.
        reportDifferencesFlag = flag
    }
    //endregion
}
