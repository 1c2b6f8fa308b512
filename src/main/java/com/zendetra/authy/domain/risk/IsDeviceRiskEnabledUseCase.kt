/*
 * Reports whether the DEVICE_RISK flag is on, using a plain FeatureFlagUsecase lookup rather than
 * the suspending check used for initialization.
 */
package com.zendetra.authy.domain.risk

import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import javax.inject.Inject

class IsDeviceRiskEnabledUseCase @Inject constructor(
    private val featureFlagUsecase: FeatureFlagUsecase
) {
    operator fun invoke(): Boolean =
        featureFlagUsecase.isFeatureEnabled(FeatureFlag.DEVICE_RISK)
}
