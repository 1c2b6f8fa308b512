/*
 * Records the outcome of each QR scan as an analytics event. Each method builds an event of its
 * own type through EventFactory, casts it to ScanQRCodeEvent and sends it through the injected
 * AnalyticsController.
 */
package com.zendetra.authy.scannerV2.view

import androidx.lifecycle.ViewModel
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.ScanQRCodeEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.scannerV2.di.QRReaderScope
import javax.inject.Inject

@OpenAnnotation
@QRReaderScope
class QRReaderViewModel @Inject constructor(
    private val analyticsController: AnalyticsController
) : ViewModel() {

    //region Public Methods

    fun onQRCodeReadError(exception: Exception) {
        // The cast throws if the factory returns another event class for this type.
        val event = EventFactory.createEvent(EventType.SCAN_ACCOUNT_QR_READ_ERROR) as ScanQRCodeEvent
        // Carries only the message, which can be null.
        event.errorName = exception.message
        analyticsController.sendScanQRCodeEvent(event)
    }

    fun onQRCodeScanComplete() {
        analyticsController.sendScanQRCodeEvent(
            EventFactory.createEvent(EventType.SCAN_ACCOUNT_QR_READ_COMPLETED) as ScanQRCodeEvent
        )
    }

    //endregion

}
