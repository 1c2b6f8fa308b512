/*
 * Runs device risk setup only when the DEVICE_RISK feature flag is enabled. If the flag check
 * returns false, the call does nothing.
 */
package com.zendetra.authy.domain.risk

import com.zendetra.authy.data.risk.DeviceRiskRepository
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase
import javax.inject.Inject

class DeviceRiskInitializationUseCase @Inject constructor(
    private val deviceRiskRepository: DeviceRiskRepository,
    private val getDeviceRiskEnabledUseCase: GetFeatureFlagEnabledUseCase
) {
    suspend operator fun invoke() {
        // The suspending flag check finishes before initializeTwilioRisk is called.
        if (getDeviceRiskEnabledUseCase(FeatureFlag.DEVICE_RISK)) {
            deviceRiskRepository.initializeTwilioRisk()
        }
    }

}
