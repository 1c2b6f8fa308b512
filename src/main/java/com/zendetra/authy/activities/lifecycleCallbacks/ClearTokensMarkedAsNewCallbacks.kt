/*
 * Clears the tokens marked as new whenever an activity starts and the active activity count is
 * exactly one.
 */
package com.zendetra.authy.activities.lifecycleCallbacks

import android.app.Activity
import com.zendetra.authy.domain.token.use_case.ClearTokensMarkedAsNewUseCase
import com.zendetra.authy.extensions.launch
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class ClearTokensMarkedAsNewCallbacks @Inject constructor(
        private val clearTokensMarkedAsNewUseCase: ClearTokensMarkedAsNewUseCase
) : ActivityLifecycleCallbacks() {

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        if (getActiveActivitiesCount() == 1) { // Opening the first Activity
            // The use case is handed to the launch extension on Dispatchers.IO rather than being
            // called inline in the callback.
            Dispatchers.IO.launch { clearTokensMarkedAsNewUseCase() }
        }
    }
}
