/*
 * Answers whether a feature flag is on, optionally refreshing remote config first within a
 * 5-second limit. Failures are logged and turn into false instead of propagating to the caller.
 */
package com.zendetra.common.feature_flag.usecase

import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.entity.RemoteConfigProperty
import com.zendetra.common.utils.Log
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * Upper bound in milliseconds for one remote config refresh.
 */
private const val FETCH_FEATURE_FLAG_TIMEOUT_MILLIS = 5000L

class GetFeatureFlagEnabledUseCase(
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val log: Log
) {
    /**
     * The injected constructor passes the Log object as the logger, while the primary constructor
     * accepts any Log.
     */
    @Inject
    constructor(featureFlagUsecase: FeatureFlagUsecase) : this(featureFlagUsecase, Log)

    suspend operator fun invoke(
        featureFlag: FeatureFlag,
        fetch: Boolean = true
    ): Boolean {

        if (fetch) {
            try {
                // fetchFeatureFlags logs and swallows its own exceptions, so a failed or timed-out
                // refresh still falls through to reading the current value.
                fetchFeatureFlags()
            } catch (e: Exception) {
                log.logException(e)
                return false
            }
        }

        try {
            // If featureFlag is not a RemoteConfigProperty, the cast throws; the catch below logs
            // it and the method returns false.
            return featureFlagUsecase.isFeatureEnabled(featureFlag as RemoteConfigProperty)
        } catch (e: Exception) {
            log.logException(e)
        }

        return false
    }

    private suspend fun fetchFeatureFlags() {
        try {
            // withTimeout cancels the fetch after 5000 ms and throws TimeoutCancellationException,
            // and the fetch's Boolean result is ignored.
            withTimeout(FETCH_FEATURE_FLAG_TIMEOUT_MILLIS) {
                featureFlagUsecase.fetchRemoteConfigAndActivate()
            }
        } catch (e: TimeoutCancellationException) {
            // Wraps the timeout in an exception with context so the log says which operation timed
            // out.
            val error = Exception(
                "Timeout while fetching feature flag for risk initialization",
                e
            )
            log.logException(error)
        } catch (e: Exception) {
            log.logException(e)
        }
    }
}
