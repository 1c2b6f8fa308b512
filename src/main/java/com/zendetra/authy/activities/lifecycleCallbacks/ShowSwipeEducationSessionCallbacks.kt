/*
 * Increments the swipe education counter once for each stop that leaves the started-activity count
 * at zero; stops that leave other activities still started do nothing.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import com.zendetra.domain.gesture_education.IncreaseSwipeEducationTimesUseCase
import javax.inject.Inject

class ShowSwipeEducationSessionCallbacks @Inject constructor(
    private val increaseSwipeEducationTimesUseCase: IncreaseSwipeEducationTimesUseCase
): ActivityLifecycleCallbacks() {

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        if (activeActivitiesCount == 0) {
            increaseSwipeEducationTimesUseCase()
        }
    }

}
