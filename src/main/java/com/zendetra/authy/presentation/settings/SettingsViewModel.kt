/*
 * Exposes in-app update state as LiveData and sends flexible-update flow events to the analytics
 * controller. The update type and result arrive from AppUpdateUseCase as flows, and each call
 * wraps them in a new LiveData. All three tracking methods go through one helper that builds the
 * event from its type.
 */
package com.zendetra.authy.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.InAppUpdateEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.app_update.AppUpdateUseCase
import com.google.android.play.core.ktx.AppUpdateResult
import javax.inject.Inject
import kotlinx.coroutines.flow.map

class SettingsViewModel @Inject constructor(
    private val appUpdateUseCase: AppUpdateUseCase,
    private val analyticsController: AnalyticsController
): ViewModel() {

    /**
     * Maps each emitted update type to true only for FLEXIBLE, so any other type yields false.
     */
    fun isFlexibleUpdateAvailable(): LiveData<Boolean> {
        return appUpdateUseCase.getUpdateType()
            .map { it == AppUpdateUseCase.UpdateType.FLEXIBLE }
            .asLiveData()
    }

    fun getAppUpdateResult(): LiveData<AppUpdateResult> {
        return appUpdateUseCase.getUpdateResult().asLiveData()
    }

    private fun sendInAppUpdatesEvent(eventType: EventType) {
        // The cast requires EventFactory to return an InAppUpdateEvent for the given type;
        // otherwise it throws ClassCastException.
        analyticsController.sendInAppUpdateEvent(EventFactory.createEvent(eventType) as InAppUpdateEvent)
    }

    fun trackInAppFlexibleFlowFailed() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_FAILED)
    }

    fun trackInAppFlexibleFlowDialogInteraction() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_DIALOG_INTERACTION)
    }

    fun trackInAppFlexibleFlowStarted() {
        sendInAppUpdatesEvent(EventType.IN_APP_UPDATE_FLEXIBLE_FLOW_STARTED)
    }
}
