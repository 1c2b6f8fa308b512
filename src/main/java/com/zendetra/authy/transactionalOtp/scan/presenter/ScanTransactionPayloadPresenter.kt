/*
 * Presenter between the scan view and the interactor. It forwards scanned text and the app serial
 * id to the interactor, and it receives the results as the interactor's output. A loaded
 * transaction opens the detail screen and then closes the view. Each error is first sent as an
 * analytics event and then shown as one of two view errors. View calls use safe calls, so they are
 * skipped when no view is attached.
 */
package com.zendetra.authy.transactionalOtp.scan.presenter

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.LoadTransactionException

class ScanTransactionPayloadPresenter(private val interactor: ScanTransactionPayloadContracts.Interactor,
                                      private val analyticsController: AnalyticsController)
    : BasePresenter<ScanTransactionPayloadContracts.View>(), ScanTransactionPayloadContracts.Presenter, ScanTransactionPayloadContracts.Interactor.Output {

    /**
     * Kept only so that error analytics can include it; it stays null until non-null scan data is
     * loaded.
     */
    private var appSerialId: Long? = null

    override fun onLoadedTransaction(transaction: Transaction) {
        view?.goToTransactionDetail(transaction)
        view?.finish()
    }

    override fun onErrorLoadingTransactionPayload(exception: Exception) {
        sendScanTransactionError(exception)
        // Only a wrapped mapper exception can carry the gaSchemeNotSupported code; every other
        // error, including the plain string codes, gets the generic error.
        if(exception is LoadTransactionException && exception.mapperException?.errorCode == "gaSchemeNotSupported"){
            view?.onErrorGASchemeNotSupported()
        } else {
            view?.onErrorLoadingTransactionPayload()
        }
    }

    /**
     * Null scan data fails at once, with no analytics event and no call to the interactor.
     */
    override fun loadTransactionPayload(data: String?, appSerialId: Long) {
        if(data != null) {
            this.appSerialId = appSerialId
            interactor.loadTransaction(data, appSerialId)
        } else {
            view?.onErrorLoadingTransactionPayload()
        }
    }

    override fun goToAddAccount() {
        view?.goToAddAccount()
        view?.finish()
    }

    private fun sendScanTransactionError(e: Exception) {
        // The cast throws ClassCastException if the factory returns another event class for this
        // type.
        val event: TransactionalOtpEvent = EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent
        event.viewType = "scan"
        val message = e.message
        if (message != null) {
            event.errorName = message
        }
        // Copied to a local so that the smart cast from Long? to Long works on the mutable
        // property.
        val appSerialId = appSerialId
        if (appSerialId != null) {
            event.appId = appSerialId.toString()
        }
        analyticsController.sendTransactionalOtpEvent(event)
    }
}
