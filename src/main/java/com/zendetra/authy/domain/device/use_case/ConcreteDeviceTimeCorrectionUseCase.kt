/*
 * Delegates device clock syncing to the time corrector and judges whether its current offset is
 * large.
 */
package com.zendetra.authy.domain.device.use_case

import com.zendetra.data.time_corrector.TimeCorrectorRepository
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ConcreteDeviceTimeCorrectionUseCase(
    private val timeCorrectorRepository: TimeCorrectorRepository
) : DeviceTimeCorrectionUseCase {

    override suspend fun syncDeviceTime() {
        timeCorrectorRepository.syncDeviceTime()
    }

    /**
     * Compares the absolute offset in seconds strictly: with a threshold of 30, -45 is significant
     * and 30 is not.
     */
    override fun isTimeCorrectionSignificant(significantCorrection: Int): Boolean =
        abs(timeCorrectorRepository.getMovingFactor(TimeUnit.SECONDS)) > significantCorrection

}
