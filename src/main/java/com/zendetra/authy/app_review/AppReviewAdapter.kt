/*
 * Abstraction for showing a store review prompt, then signalling completion.
 */
package com.zendetra.authy.app_review

import android.app.Activity

interface AppReviewAdapter {

    fun requestReview(activity: Activity, completionCallback: () -> Unit)
}
