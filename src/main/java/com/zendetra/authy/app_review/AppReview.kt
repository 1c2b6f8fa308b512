package com.zendetra.authy.app_review

import android.app.Activity

/**
 * Called once per app open; the stored count decides when a review is requested.
 */
interface AppReview {

    fun increaseAppOpenedCounter()

    //The completion will be called no matter if the review has been shown or not.
    fun requestReviewIfAppropriate(activity: Activity, completionCallback: () -> Unit)
}
