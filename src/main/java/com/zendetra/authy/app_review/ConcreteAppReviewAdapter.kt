/*
 * Runs the Play review flow in two asynchronous steps: fetching a ReviewInfo, then launching the
 * dialog with it. The callback runs once the launch finishes or, if fetching fails, right away.
 */
package com.zendetra.authy.app_review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class ConcreteAppReviewAdapter(
    private val manager: ReviewManager
) : AppReviewAdapter {

    override fun requestReview(activity: Activity, completionCallback: () -> Unit) {
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo: ReviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener {
                    completionCallback.invoke()
                }
            } else {
                // Fetch failures skip the dialog but still complete the caller.
                completionCallback.invoke()
            }
        }
    }
}
