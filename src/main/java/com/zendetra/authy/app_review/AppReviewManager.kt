/*
 * Counts app openings in user preferences. Once the stored count reaches the threshold, the count
 * is reset and the review request goes to the adapter. Otherwise the callback runs at once.
 */
package com.zendetra.authy.app_review

import android.app.Activity
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

class AppReviewManager(
    private val userPreferences: UserPreferencesRepositoryContract,
    private val appReviewAdapter: AppReviewAdapter
) : AppReview {

    //We want to ask for the app review after the user opened our app 20 times
    private val openAppTimesThreshold = 20

    override fun increaseAppOpenedCounter() {
        val currentAppOpenedTimes = userPreferences.appOpenedNumber
        userPreferences.saveAppOpenedNumber(currentAppOpenedTimes + 1)
    }

    override fun requestReviewIfAppropriate(activity: Activity, completionCallback: () -> Unit) {
        if (userPreferences.appOpenedNumber >= openAppTimesThreshold) {
            // Cleared before requesting, so a failed request still restarts the count: a stored 20
            // becomes 0.
            resetAppOpenedCounter()
            appReviewAdapter.requestReview(activity, completionCallback)
        } else {
            completionCallback.invoke()
        }
    }

    private fun resetAppOpenedCounter() = userPreferences.saveAppOpenedNumber(0)
}
