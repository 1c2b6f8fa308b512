/*
 * Abstraction over the current device clock in epoch milliseconds, so callers can swap the clock
 * source.
 */
package com.zendetra.data.time_corrector

interface CurrentTimeProvider {
  fun currentTimeMillis(): Long
}
