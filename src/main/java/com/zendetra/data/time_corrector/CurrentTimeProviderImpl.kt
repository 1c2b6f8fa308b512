/*
 * Reads the device clock as epoch milliseconds through Calendar; the instant returned does not
 * depend on the calendar's time zone.
 */
package com.zendetra.data.time_corrector

import java.util.Calendar
import javax.inject.Inject

class CurrentTimeProviderImpl @Inject constructor() : CurrentTimeProvider {

  override fun currentTimeMillis(): Long = Calendar.getInstance().timeInMillis
}
