/*
 * Declares the view, presenter, router and interactor roles of the screen that shows a
 * transaction's details and its one-time code. The interactor's suspend calls return nothing.
 * Their results arrive through Output callbacks, which the presenter implements and turns into the
 * view's showApp, showTOTP and onError calls.
 */
package com.zendetra.authy.transactionalOtp.show

import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload

interface  ShowTransactionDetailContracts {

  interface View : BaseView {
    fun onError()

    fun showApp(app: AuthyApp)

    fun showTOTP(totp: String)

    fun updateTimer(remainingTimeInMillis: Long, totalTimeInMillis: Long)

    fun showTransactionPayload(transactionPayload: TransactionPayload)

    fun goToScanTransaction(appSerialId: Long)

    fun finish()
  }

  interface Presenter {

    fun onActivityFinish()

    fun findApp(serialId: Long)

    fun loadTransactionPayload(transaction: Transaction)

    fun generateTOTP(transaction: Transaction)

    fun doneButtonPressed()

    fun backButtonPressed()

    fun goToScanTransaction(appSerialId: Long)
  }

  interface Router {

    fun goToScanTransaction(appSerialId: Long)

    fun destroy()
  }

  interface Interactor {

    /**
     * Must be set before getApp or generateTOTP runs, because while it is null their results are
     * silently dropped.
     */
    var output: Output?

    interface Output {

      fun onAppFound(app: AuthyApp)

      fun onErrorFindingApp(exception: Exception)

      fun onTOTPGenerated(totp: String)

      fun onErrorGeneratingTOTP(exception: Exception)

    }

    suspend fun getApp(serialId: Long)

    suspend fun generateTOTP(transaction: Transaction)
  }

}
