/*
 * Decides whether device risk is on by refreshing remote feature flags within five seconds, then
 * reading the flag from whatever values are active. A timeout or other refresh failure is logged
 * and swallowed, so the caller still gets an answer; only cancellation propagates.
 */
package com.zendetra.authy.domain.risk

import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.Log
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class GetDeviceRiskEnabledUseCase(
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val log: Log,
) {
    /**
     * Injection entry point that supplies the Log object; the primary constructor accepts any Log.
     */
    @Inject
    constructor(
        featureFlagUsecase: FeatureFlagUsecase,
    ) : this(
        featureFlagUsecase = featureFlagUsecase,
        log = Log,
    )

    suspend operator fun invoke(): Boolean {
        try {
            withTimeout(FETCH_RISK_FEATURE_FLAG_TIMEOUT_MILLIS) {
                featureFlagUsecase.fetchRemoteConfigAndActivate()
            }
        } catch (ex: TimeoutCancellationException) {
            val exception = Exception("Timeout while fetching feature flag for risk initialization", ex)
            log.logException(exception)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            log.logException(ex)
        }
        return featureFlagUsecase.isFeatureEnabled(FeatureFlag.DEVICE_RISK)
    }
}

private const val FETCH_RISK_FEATURE_FLAG_TIMEOUT_MILLIS = 5_000L
