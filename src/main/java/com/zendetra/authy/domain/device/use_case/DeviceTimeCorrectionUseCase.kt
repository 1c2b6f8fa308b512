package com.zendetra.authy.domain.device.use_case

/**
 * Use case to manage the time correction of this device
 */
interface DeviceTimeCorrectionUseCase {

    /**
     * Gets the server time and applies the corresponding time correction if necessary
     */
    suspend fun syncDeviceTime()
    /**
     * Determines if the time correction is significant enough to reject the authy codes of the tokens.
     * The default value is 3 minutes.
     */
    fun isTimeCorrectionSignificant(significantCorrection: Int = MOVING_FACTOR_SIGNIFICANT_CORRECTION): Boolean
}

/** Number of seconds to consider a significant time correction in the moving factor. */
private const val MOVING_FACTOR_SIGNIFICANT_CORRECTION = 180 // 3 minutes
