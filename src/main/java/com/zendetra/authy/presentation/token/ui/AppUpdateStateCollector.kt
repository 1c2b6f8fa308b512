/*
 * Drives the activity from each in-app update state it receives: a forced available update starts
 * the immediate update flow, while a downloaded update shows the install consent dialog and
 * notifies the view model.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.util.Log
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.FlowCollector

internal class AppUpdateStateCollector(
    private val activity: NewTokensActivity
) : FlowCollector<UiUpdateState> {
    override suspend fun emit(value: UiUpdateState) {
        when {
            // An available update that is not forced matches no branch and is ignored; a failed
            // launch is only logged, so collection keeps going.
            value.appUpdateResult is AppUpdateResult.Available && value.isForced -> {
                try {
                    value.appUpdateResult.startImmediateUpdate(
                        activity.appUpdateLauncher
                    )
                } catch (e: Exception) {
                    Log.logException(java.lang.Exception("Error starting force update flow", e))
                }
            }
            value.appUpdateResult is AppUpdateResult.Downloaded -> {
                activity.showAppUpdateInstallationConsentDialog()
                activity.viewModel.trackInAppFlexibleUpdateFlowDownloadCompleted()
            }
        }
    }
}
