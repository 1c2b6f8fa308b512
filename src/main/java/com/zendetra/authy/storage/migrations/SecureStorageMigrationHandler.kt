package com.zendetra.authy.storage.migrations

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.authy.storage_coordinator.areValuesDifferent
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource

/**
 * Subclasses supply the migration. This class gates it on one feature flag plus secure preferences
 * availability, and compares individual values.
 */
abstract class SecureStorageMigrationHandler(
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val analyticsController: AnalyticsController,
    private val featureFlag: FeatureFlag,
    private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource
){

    abstract suspend fun performMigration()

    /**
     * Verify if the migration of Authenticator data is available before trying to migrate.
     *  If the data migration is not available we can skip performing the check and migration
     *  actions.
     */
    fun isMigrationAvailable(): Boolean {
        val isFeatureEnabled = featureFlagUsecase.isFeatureEnabled(featureFlag)
        // && short-circuits, so availability is only queried when the flag is enabled.
        return isFeatureEnabled && securePreferencesAvailability.isAvailable()
    }

    /**
     * DRY method to simplify sending of migration events.
     * @param event Event created using EventFactory for the migration events.
     */
    fun sendMigrationEvent(event: SecureStorageEvent) {
        analyticsController.sendSecureStorageEvent(event)
    }

    /**
     * Compares the legacy and secure values; a failure reading either one counts as needing migration.
     */
    fun <T> shouldMigrateValue(
        legacy: () -> T,
        secure: () -> T,
        areDifferent: (T, T) -> Boolean = ::areValuesDifferent,
        warning: (exception: Exception) -> Unit,
    ): Boolean {
        // A failed legacy read returns true at once, so the secure value is never read in that
        // case.
        val legacyValue: T = try {
            legacy()
        } catch (exception: Exception) {
            warning(exception)
            return true
        }
        val secureValue: T = try {
            secure()
        } catch (exception: Exception) {
            warning(exception)
            return true
        }
        // Reached only when both reads succeeded, so the result depends solely on areDifferent.
        return areDifferent(legacyValue, secureValue)
    }
}
