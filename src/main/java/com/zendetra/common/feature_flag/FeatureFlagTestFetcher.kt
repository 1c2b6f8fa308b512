/*
 * Counts calls to forceFeatureFlagFetch and, on the tenth call while fetching is allowed, shows a
 * toast, forces a repository fetch, resets the count and locks further counting. The count-down
 * provider's callback lifts the lock after countDownTime. The lock is set before startCounter
 * runs, so a callback that ends the count down early still leaves fetching allowed.
 */
package com.zendetra.common.feature_flag

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast

import androidx.annotation.VisibleForTesting

import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import com.zendetra.common.utils.ConcreteCountDownProvider

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Forces a feature flag fetch after ten taps, then blocks further fetches until the count down ends.
 */
class FeatureFlagTestFetcher @Inject constructor(
  @ApplicationContext context: Context,
  private val featureFlagRepository: RemoteConfigRepository,
  private val countDownProvider: ConcreteCountDownProvider,
) : ContextWrapper(context) {
  @VisibleForTesting
  var forceFeatureFlagFetchClickCount = 0

  @VisibleForTesting
  var allowFetching = true

  /**
   * Length passed to the count-down provider each time fetching is locked.
   */
  @VisibleForTesting
  val countDownTime = 30000L

  fun forceFeatureFlagFetch() {
    // Calls made while locked are dropped and do not count toward the next ten.
    if (allowFetching) {
      forceFeatureFlagFetchClickCount++
      if (forceFeatureFlagFetchClickCount == 10) {
        Toast.makeText(this, "\uD83D\uDE37", Toast.LENGTH_SHORT).show()
        featureFlagRepository.forceFetch()
        // Resetting here means the next forced fetch again needs ten fresh calls once the lock
        // lifts.
        forceFeatureFlagFetchClickCount = 0
        allowFetching = false
        startCounter()
      }
    }
  }

  private fun startCounter() {
    countDownProvider.start(countDownTime, { allowFetching = true })
  }
}
