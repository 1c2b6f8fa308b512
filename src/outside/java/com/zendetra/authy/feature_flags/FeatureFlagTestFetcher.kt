/*
 * Forces a remote-config fetch after repeated calls. On every tenth accepted call it shows a
 * toast, forces the fetch, resets the count and blocks further calls. A 30-second countdown then
 * allows calls again. It wraps the application context so the Toast has a Context.
 */
package com.zendetra.authy.feature_flags

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import com.zendetra.authy.app_protection.ConcreteCountDownProvider
import com.zendetra.authy.feature_flags.repository.RemoteConfigRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeatureFlagTestFetcher @Inject constructor(
    @ApplicationContext context: Context,
    private val featureFlagRepository: RemoteConfigRepository,
    private val countDownProvider: ConcreteCountDownProvider
): ContextWrapper(context) {
    var forceFeatureFlagFetchClickCount = 0
    /**
     * Cleared after a forced fetch and set back to true only by the countdown callback, so calls
     * made in between are neither counted nor acted on.
     */
    var allowFetching = true
    /**
     * 30 seconds gives 30000 ms, the lockout after each forced fetch.
     */
    val countDownTime = TimeUnit.SECONDS.toMillis(30)

    fun forceFeatureFlagFetch() {
        if (allowFetching) {
            forceFeatureFlagFetchClickCount++
            if (forceFeatureFlagFetchClickCount == 10) {
                Toast.makeText(this, "😷", Toast.LENGTH_SHORT).show()
                featureFlagRepository.forceFetch()
                forceFeatureFlagFetchClickCount = 0
                allowFetching = false
                startCounter()
            }
        }
    }

    private fun startCounter() {
        // The lambda runs when the timer finishes and reopens forceFeatureFlagFetch.
        countDownProvider.start(countDownTime) { allowFetching = true }
    }
}
