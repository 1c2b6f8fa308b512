package com.zendetra.authy.data.device.repository

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.token.repository.StorageDifferencesReporter
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.storage_coordinator.compareValuesAndReturn
import com.zendetra.authy.storage_coordinator.executeOperation
import com.zendetra.authy.storage_coordinator.getValue
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import dagger.Lazy
import java.util.Date

/**
 * Every call reads or writes the legacy store first. The secure store is mirrored only while
 * secureStorageFlag holds, and secure failures are reported as analytics events.
 */
class MasterTokenStorageCoordinator(
	private val secureStorageAdapter: MasterTokenAdapter,
	private val legacyStorageAdapter: MasterTokenAdapter,
	private val analyticsController: Lazy<AnalyticsController>,
	private val featureFlagUsecase: FeatureFlagUsecase,
	private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
) : MasterTokenAdapter, StorageDifferencesReporter {

	/**
	 * Re-evaluated on every access, so a change to the feature flag or to secure preferences
	 * availability applies from the next call on.
	 */
	private val secureStorageFlag: Boolean
		get() = featureFlagUsecase.isFeatureEnabled(FeatureFlag.SECURE_STORAGE_PREFERENCES_ANDROID) &&
				securePreferencesAvailability.isAvailable()

	/**
	 * Starts false: mismatches are not reported until setReportFlag(true).
	 */
	private var reportDifferencesFlag: Boolean = false

	/**
	 * The legacy value is read even when the flag is off, and it is always the base side of the
	 * comparison.
	 */
	override fun getMasterTokenId(): String =
		legacyStorageAdapter.getMasterTokenId().run {
			if(secureStorageFlag) {
				compareValuesAndReturn(
					baseFetch = { this },
					secureFetch = {
						{ secureStorageAdapter.getMasterTokenId() }
							.getValue { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE, "master token id: ${it ?: ""}") }
					},
					report = { sendComparisonEvent("master token id") }
				)
			} else {
				this
			}
		}

	override fun getMasterTokenSecretSeed(): String =
		legacyStorageAdapter.getMasterTokenSecretSeed().run {
			if(secureStorageFlag) {
				compareValuesAndReturn(
					baseFetch = { this },
					secureFetch = {
						{ secureStorageAdapter.getMasterTokenSecretSeed() }
							.getValue { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE, "master token secret seed: ${it ?: ""}") }
					},
					report = { sendComparisonEvent("master token secret seed") }
				)
			} else {
				this
			}
		}

	override fun setMasterTokenSecretSeed(value: String) {
		// Legacy is written before the secure copy, so the legacy value is already stored when the
		// secure write runs.
		legacyStorageAdapter.setMasterTokenSecretSeed(value)

		if(secureStorageFlag) {
			{ secureStorageAdapter.setMasterTokenSecretSeed(value) }
				.executeOperation { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, "master token secret seed: ${it ?: ""}") }
		}
	}

	/**
	 * Unlike the getters above, the legacy read sits inside baseFetch, so with the flag on it runs
	 * only when compareValuesAndReturn calls it.
	 */
	override fun getLastVerificationDate(): Date? =
		if(secureStorageFlag) {
			compareValuesAndReturn(
				baseFetch = { legacyStorageAdapter.getLastVerificationDate() },
				secureFetch = {
					{ secureStorageAdapter.getLastVerificationDate() }
						.getValue { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE,  "last verification date: ${it ?: ""}") }
				},
				report = { sendComparisonEvent("last verification date") }
			)
		} else {
			legacyStorageAdapter.getLastVerificationDate()
		}

	override fun setLastVerificationDate(value: Date?) {
		legacyStorageAdapter.setLastVerificationDate(value)

		if(secureStorageFlag) {
			{ secureStorageAdapter.setLastVerificationDate(value) }
				.executeOperation { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, "last verification date: ${it ?: ""}") }
		}
	}

	override fun clear() {
		// The secure store is cleared even when secureStorageFlag is off, so values written while
		// it was on are removed too.
		legacyStorageAdapter.clear();

		{ secureStorageAdapter.clear() }
			.executeOperation { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_DELETE_FAILURE, it ?: "") }
	}

	override fun setData(authyData: AuthyDataProvider) {
		legacyStorageAdapter.setData(authyData)

		if(secureStorageFlag) {
			{ secureStorageAdapter.setData(authyData) }
				.executeOperation { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, it ?: "") }
		}
	}

	/**
	 * The cast requires EventFactory to build a SecureStorageEvent for every type passed here. A
	 * null failure message arrives as an empty string.
	 */
	internal fun sendSecureStorageEvent(type: EventType, error: String) {
		(EventFactory.createEvent(type) as SecureStorageEvent).apply {
			secureStorageError = error
		}.also {
			analyticsController.get().sendSecureStorageEvent(it)
		}
	}

	/**
	 * Sends nothing unless reportDifferencesFlag is set.
	 */
	private fun sendComparisonEvent(message: String) {
		if(reportDifferencesFlag) {
			sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_COMPARISON_DIFFERENCES, message)
		}
	}

	override fun setReportFlag(flag: Boolean) {
		reportDifferencesFlag = flag
	}
}
