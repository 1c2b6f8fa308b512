/*
 * Runs device risk initialization only when the enabled check returns true; otherwise invoking
 * does nothing.
 */
package com.zendetra.authy.domain.risk

import com.zendetra.authy.data.risk.DeviceRiskRepository
import javax.inject.Inject

class DeviceRiskTrackingUseCase @Inject constructor(
    private val deviceRiskRepository: DeviceRiskRepository,
    private val getDeviceRiskEnabledUseCase: GetDeviceRiskEnabledUseCase,
) {

    suspend operator fun invoke() {
        // This check may first suspend for up to five seconds while remote flags refresh.
        if (getDeviceRiskEnabledUseCase()) {
            deviceRiskRepository.initializeTwilioRisk()
        }
    }
}
