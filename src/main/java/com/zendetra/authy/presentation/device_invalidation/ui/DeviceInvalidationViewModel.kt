/*
 * Reports a tap on the device-invalidation error screen's call-to-action as an analytics event,
 * built by EventFactory and sent through the injected AnalyticsController.
 */
package com.zendetra.authy.presentation.device_invalidation.ui

import androidx.lifecycle.ViewModel
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.DeviceInvalidationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import javax.inject.Inject

class DeviceInvalidationViewModel @Inject constructor (
    private val analyticsController: AnalyticsController
) : ViewModel() {

    fun trackDeviceInvalidationCTAClicked() {
        // The cast throws if the factory returns another event class for this type.
        analyticsController.sendDeviceInvalidationEvent(EventFactory.createEvent(EventType.DEVICE_INVALIDATED_ERROR_SCREEN_CTA_CLICKED) as DeviceInvalidationEvent)
    }
}
