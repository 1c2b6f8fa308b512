/*
 * Copies the legacy master token id, secret seed and verification date into encrypted preferences
 * when the secure-storage preferences flag is on and secure preferences are available.
 * performMigration first runs the base-class availability check. Then shouldMigrate compares each
 * legacy value with its stored secure value. Only if any of them differs does migrate write all
 * three and performComparison read them back through the coordinator. Started, succeeded and
 * failed events go to analytics through the base class's sendMigrationEvent.
 */
package com.zendetra.authy.storage.migrations

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.util.Log
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

/**
 * The feature flag checked by isMigrationAvailable is fixed here to
 * SECURE_STORAGE_PREFERENCES_ANDROID. The other three base-class values are only passed through.
 */
class MasterTokenMigrationHandler internal constructor(
    featureFlagUsecase: FeatureFlagUsecase,
    analyticsController: AnalyticsController,
    securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
    private val legacyMasterTokenAdapter: MasterTokenAdapter,
    private val encryptedPreferencesAdapter: EncryptedPreferencesAdapter,
    private val masterTokenStorageCoordinator: MasterTokenStorageCoordinator,
) : SecureStorageMigrationHandler(
    featureFlagUsecase = featureFlagUsecase,
    analyticsController = analyticsController,
    featureFlag = FeatureFlag.SECURE_STORAGE_PREFERENCES_ANDROID,
    securePreferencesAvailability = securePreferencesAvailability,
) {

    override suspend fun performMigration() {
        if (!isMigrationAvailable()) return
        if (shouldMigrate()) {
            migrate()
            // Runs even when migrate failed, because migrate catches its own exceptions and
            // returns normally.
            performComparison()
        }
    }

    /**
     * Migrate the master token information (id, secret and verification date) into the
     * encrypted preferences.
     */
    private fun migrate() {
        sendMigrationStartedEvent()
        try {
            legacyMasterTokenAdapter.run {
                encryptedPreferencesAdapter.run {
                    putString("master_token_id", masterTokenId)
                    putString("master_token_secret", masterTokenSecretSeed)
                    putLong(
                        "master_token_verification_date",
                        lastVerificationDate?.time ?: 0L
                    )
                }
            }
            // Sent only if all three writes returned without throwing; a throw skips it and sends
            // the failed event instead.
            sendMigrationSucceededEvent()
        } catch (exception: Exception) {
            sendMigrationFailedEvent(exception)
            Log.logException(exception)
        }
    }

    private fun sendMigrationStartedEvent() {
        val event: SecureStorageEvent =
            EventFactory.createEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_STARTED)
                    as SecureStorageEvent
        sendMigrationEvent(event)
    }

    private fun sendMigrationSucceededEvent() {
        val event: SecureStorageEvent =
            EventFactory.createEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_SUCCEEDED)
                    as SecureStorageEvent
        sendMigrationEvent(event)
    }

    private fun sendMigrationFailedEvent(exception: Exception) {
        val event: SecureStorageEvent =
            EventFactory.createEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_MIGRATION_FAILED)
                    as SecureStorageEvent
        // A null exception message becomes the text "null" through Kotlin's nullable toString.
        event.errorMessage = exception.message.toString()
        sendMigrationEvent(event)
    }

    /**
     * Verify if any of the master token information has changed.
     * Nothing is migrated when the legacy secret seed is empty.
     */
    private fun shouldMigrate(): Boolean {
        // This read sits outside shouldMigrateValue's try blocks, so an exception from it
        // propagates out of performMigration.
        if (legacyMasterTokenAdapter.masterTokenSecretSeed.isEmpty()) return false;
        // Infix or does not short-circuit, so all three comparisons run and each logs its own read
        // failures. An id mismatch still lets the seed and date be read and compared.
        return shouldMigrateValue(
            legacy = { legacyMasterTokenAdapter.masterTokenId },
            secure = { encryptedPreferencesAdapter.getString("master_token_id") },
            warning = { Log.logException(it) },
        ) or shouldMigrateValue(
            legacy = { legacyMasterTokenAdapter.masterTokenSecretSeed },
            secure = { encryptedPreferencesAdapter.getString("master_token_secret") },
            warning = { Log.logException(it) },
        ) or shouldMigrateValue(
            legacy = { legacyMasterTokenAdapter.lastVerificationDate?.time },
            secure = { encryptedPreferencesAdapter.getLong("master_token_verification_date") },
            warning = { Log.logException(it) },
        )
    }

    /**
     * Perform the comparison of master token values.
     */
    private fun performComparison() {
        // Set the coordinator to report differences.
        val storageDifferencesReporter = masterTokenStorageCoordinator as? StorageDifferencesReporter
        // If the coordinator is not a StorageDifferencesReporter, the safe cast yields null, the
        // flag calls are skipped, and the reads below still run.
        storageDifferencesReporter?.setReportFlag(true)

        // Perform the comparison between old and new values for analytics reporting.
        masterTokenStorageCoordinator.masterTokenId
        // These getters are read only so that old and new values are compared while the report
        // flag is set; their results are discarded.
        masterTokenStorageCoordinator.masterTokenSecretSeed
        masterTokenStorageCoordinator.lastVerificationDate

        // Unset the flag for reporting differences in values.
        storageDifferencesReporter?.setReportFlag(false)
    }
}
