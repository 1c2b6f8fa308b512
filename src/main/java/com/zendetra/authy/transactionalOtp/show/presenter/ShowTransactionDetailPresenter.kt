/*
 * Drives the transaction detail screen by calling the interactor on background coroutines and
 * receiving its results through the Output callbacks, which switch to the main dispatcher before
 * updating the view. findApp loads the app and also records its serial id, which every later
 * analytics event carries as appId. generateTOTP asks the interactor for a new code on a fixed
 * interval, and each onTOTPGenerated shows the code and restarts a countdown ticker. Rx loops are
 * held in two CompositeSubscriptions that destroy clears, while onActivityFinish cancels the
 * shared job.
 */
package com.zendetra.authy.transactionalOtp.show.presenter

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ShowTransactionDetailPresenter(
    private val interactor: ShowTransactionDetailContracts.Interactor,
    private val transactionPayloadDecoder: TransactionPayloadDecoder,
    private val scheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val analyticsController: AnalyticsController
) : BasePresenter<ShowTransactionDetailContracts.View>(),
    ShowTransactionDetailContracts.Presenter,
    ShowTransactionDetailContracts.Interactor.Output {

    /**
     * Holds the TOTP regeneration interval.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Holds the countdown ticker, which is replaced each time a new code arrives.
     */
    private val timerSubscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Stays null until findApp runs; until then, events are sent without an appId.
     */
    private var appSerialId: Long? = null
    /**
     * Parent of the IO coroutines, so onActivityFinish can cancel all of them together.
     */
    val job: CompletableJob = Job()
    /**
     * These are mutable so other dispatchers can be swapped in.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO
    var mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    override fun findApp(serialId: Long) {
        CoroutineScope(job + dispatcher).launch {
            appSerialId = serialId
            interactor.getApp(serialId)
        }
    }

    override fun goToScanTransaction(appSerialId: Long) {
        view?.goToScanTransaction(appSerialId)
        view?.finish()
    }

    override fun onAppFound(app: AuthyApp) {
        // The interactor is called from an IO coroutine, so this callback can arrive off the main
        // thread.
        CoroutineScope(mainDispatcher).launch {
            view?.showApp(app)
        }
    }

    override fun onErrorFindingApp(exception: Exception) {
        CoroutineScope(mainDispatcher).launch {
            view?.onError()
            sendDetailTransactionError(exception)
        }
    }

    // Generates a TOTP right away and again every timerLength seconds
    override fun generateTOTP(transaction: Transaction) {
        // Cancels any earlier loop, so repeated calls never run two regeneration timers at once.
        subscriptions.clear()

        subscriptions.add(
            Observable.interval(0, timerLength, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .observeOn(scheduler)
                .subscribe {
                    // Each tick moves the interactor call off the main thread, under job.
                    CoroutineScope(job + dispatcher).launch {
                        interactor.generateTOTP(transaction)
                    }
                })
    }

    override fun onTOTPGenerated(totp: String) {
        CoroutineScope(mainDispatcher).launch {
            view?.showTOTP(totp)
            // Stops the previous countdown, so each new code starts its own full timer.
            timerSubscriptions.clear()
            timerSubscriptions.add(
                Observable.interval(
                    0, tickerTimeInMillis,
                    TimeUnit.MILLISECONDS
                )
                    .take((TimeUnit.SECONDS.toMillis(timerLength) / tickerTimeInMillis).toInt())
                    .map { aLong -> TimeUnit.SECONDS.toMillis(timerLength) - aLong * tickerTimeInMillis }
                    .onBackpressureLatest()
                    .observeOn(scheduler)
                    .subscribe { aLong ->
                        view?.updateTimer(aLong, TimeUnit.SECONDS.toMillis(timerLength))
                    })
        }
    }

    override fun loadTransactionPayload(transaction: Transaction) {
        // Decodes synchronously on the calling thread.
        val transactionPayload = transactionPayloadDecoder.decode(transaction.transactionPayload)
        view?.showTransactionPayload(transactionPayload)
    }

    override fun destroy() {
        // Stops both Rx loops; coroutines under job are cancelled only by onActivityFinish.
        subscriptions.clear()
        timerSubscriptions.clear()
        super.destroy()
    }

    override fun onErrorGeneratingTOTP(exception: Exception) {
        CoroutineScope(mainDispatcher).launch {
            view?.onError()
            sendDetailTransactionError(exception)
        }
    }

    override fun backButtonPressed() {
        sendTransactionalOtpEvent(EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_BACK_BUTTON_CLICKED) as TransactionalOtpEvent)
    }

    override fun doneButtonPressed() {
        sendTransactionalOtpEvent(EventFactory.createEvent(EventType.SCAN_TRANSACTION_DETAIL_DONE_BUTTON_CLICKED) as TransactionalOtpEvent)
    }

    private fun sendDetailTransactionError(e: Exception) {
        val event =
            EventFactory.createEvent(EventType.SCAN_TRANSACTION_ERROR) as TransactionalOtpEvent
        // Tags the error as coming from the detail screen; errorName stays unset when the
        // exception has no message.
        event.viewType = "detail"
        e.message?.let {
            event.errorName = it
        }

        sendTransactionalOtpEvent(event)
    }

    private fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        appSerialId?.let { transactionalOtpEvent.appId = it.toString() }
        analyticsController.sendTransactionalOtpEvent(transactionalOtpEvent)
    }

    override fun onActivityFinish() {
        // Cancels pending getApp and generateTOTP coroutines, but the Rx intervals keep ticking
        // until destroy.
        job.cancel()
    }
}
