package com.zendetra.domain.time_corrector

import com.zendetra.data.time_corrector.TimeCorrectorRepository

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Use case class to get corrected system current time in the given time unit (milliseconds by default)
 */
class GetCorrectedCurrentTimeUseCase @Inject constructor(
    private val timeCorrectorRepository: TimeCorrectorRepository
) {

    operator fun invoke(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long {
        // Converts from milliseconds, truncating toward zero: 1999 ms in seconds is 1.
        return timeUnit.convert(timeCorrectorRepository.getCorrectedTime(), TimeUnit.MILLISECONDS)
    }
}
