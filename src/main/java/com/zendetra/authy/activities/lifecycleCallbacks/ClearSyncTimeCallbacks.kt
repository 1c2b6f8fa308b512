/*
 * Clears the stored sync execution time when an activity stops and the base class reports zero
 * active activities.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import com.zendetra.domain.last_sync_time.ClearSyncExecutionTimeUseCase
import javax.inject.Inject

class ClearSyncTimeCallbacks @Inject constructor(
        private val clearSyncExecutionTimeUseCase: ClearSyncExecutionTimeUseCase
) : ActivityLifecycleCallbacks() {

    override fun onActivityStopped(activity: Activity) {
        // The base handler runs before the count is read, so the check sees whatever count it
        // leaves.
        super.onActivityStopped(activity)
        if (getActiveActivitiesCount() == 0) {
            clearSyncExecutionTimeUseCase()
        }
    }
}
