/*
 * Keeps the master token in a legacy store and a secure store side by side, and exposes both
 * through one MasterTokenAdapter. Every read and write goes to the legacy adapter first. The
 * secure adapter is also read or written only when the feature flag is enabled and secure
 * preferences are available. On reads, the legacy and secure values are passed to
 * compareValuesAndReturn with a warning callback, which sends a comparison event only after
 * setReportFlag(true). Secure-side failures are passed to sendSecureStorageEvent with a fetch,
 * update or delete failure event type.
 */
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

class MasterTokenStorageCoordinator(
	private val secureStorageAdapter: MasterTokenAdapter,
	private val legacyStorageAdapter: MasterTokenAdapter,
	private val analyticsController: Lazy<AnalyticsController>,
	private val featureFlagUsecase: FeatureFlagUsecase,
	private val securePreferencesAvailability: SecurePreferencesAvailabilityLocalDataSource,
) : MasterTokenAdapter, StorageDifferencesReporter {

	/**
	 * Re-evaluated on every access, so a change to the flag or to availability takes effect on the
	 * next read or write without rebuilding the coordinator.
	 */
	private val secureStorageFlag: Boolean
		get() = featureFlagUsecase.isFeatureEnabled(FeatureFlag.SECURE_STORAGE_PREFERENCES_ANDROID) &&
				securePreferencesAvailability.isAvailable()

	/**
	 * Starts false, so comparison differences are not reported until setReportFlag(true) is
	 * called.
	 */
	private var reportDifferencesFlag: Boolean = false

	override val masterTokenId: String get() =
		legacyStorageAdapter.masterTokenId.run {
			if(secureStorageFlag) {
				compareValuesAndReturn(
					legacy = { this },
					secure = {
						getValue({ secureStorageAdapter.masterTokenId }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE, "master token id: ${it ?: ""}") }
					},
					warning = { sendComparisonEvent("master token id") }
				) ?: this
			} else {
				this
			}
		}

	override var masterTokenSecretSeed: String get() =
		legacyStorageAdapter.masterTokenSecretSeed.run {
			if(secureStorageFlag) {
				compareValuesAndReturn(
					legacy = { this },
					secure = {
						getValue({ secureStorageAdapter.masterTokenSecretSeed }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE, "master token secret seed: ${it ?: ""}") }
					},
					warning = { sendComparisonEvent("master token secret seed") }
				) ?: this
			} else {
				this
			}
		}

	set(value) {
		// Legacy is written first and unconditionally; the secure write follows only with the flag
		// on, and its failure is sent as an update-failure event.
		legacyStorageAdapter.masterTokenSecretSeed = value

		if(secureStorageFlag) {
			executeOperation({ secureStorageAdapter.masterTokenSecretSeed = value }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, "master token secret seed: ${it ?: ""}") }
		}
	}

	/**
	 * Unlike the getters above, the legacy read sits inside the legacy lambda, so with the flag on it runs
	 * only when compareValuesAndReturn calls it.
	 */
	override var lastVerificationDate: Date? get() =
		if(secureStorageFlag) {
			compareValuesAndReturn(
				legacy = { legacyStorageAdapter.lastVerificationDate },
				secure = {
					getValue({ secureStorageAdapter.lastVerificationDate }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_FETCH_FAILURE,  "last verification date: ${it ?: ""}") }
				},
				warning = { sendComparisonEvent("last verification date") }
			)
		} else {
			legacyStorageAdapter.lastVerificationDate
		}

	set(value) {
		legacyStorageAdapter.lastVerificationDate = value

		if(secureStorageFlag) {
			executeOperation({ secureStorageAdapter.lastVerificationDate = value }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, "last verification date: ${it ?: ""}") }
		}
	}

	override fun clear() {
		legacyStorageAdapter.clear();

		// Unlike setData and the setters, this secure clear is not gated by secureStorageFlag, so
		// the secure store is cleared even when the flag is off.
		executeOperation({ secureStorageAdapter.clear() }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_DELETE_FAILURE, it ?: "") }
	}

	override fun setData(authyData: AuthyDataProvider) {
		legacyStorageAdapter.setData(authyData)

		if(secureStorageFlag) {
			executeOperation({ secureStorageAdapter.setData(authyData) }) { sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_UPDATE_FAILURE, it ?: "") }
		}
	}

	/**
	 * Lazy.get() obtains the analytics controller only when an event is first sent.
	 */
	internal fun sendSecureStorageEvent(type: EventType, error: String) {
		(EventFactory.createEvent(type) as SecureStorageEvent).apply {
			secureStorageError = error
		}.also {
			analyticsController.get().sendSecureStorageEvent(it)
		}
	}

	private fun sendComparisonEvent(message: String) {
		if(reportDifferencesFlag) {
			sendSecureStorageEvent(EventType.SECURE_STORAGE_MASTER_TOKEN_COMPARISON_DIFFERENCES, message)
		}
	}

	override fun setReportFlag(flag: Boolean) {
		reportDifferencesFlag = flag
	}
}
