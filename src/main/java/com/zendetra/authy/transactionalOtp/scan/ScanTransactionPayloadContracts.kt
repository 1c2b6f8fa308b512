/*
 * Defines the view, presenter, router and interactor roles of the transaction scan screen. The
 * presenter receives raw scanned data and an app serial id. The interactor reports either a
 * Transaction or an exception through its Output, and the view then navigates or shows an error.
 * Output is a mutable property that is assigned from outside, as the module does.
 */
package com.zendetra.authy.transactionalOtp.scan

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.transactionalOtp.entity.Transaction

interface ScanTransactionPayloadContracts {
    interface View : BaseView {
        fun goToAddAccount()
        fun goToTransactionDetail(transaction: Transaction)
        fun onErrorLoadingTransactionPayload()
        fun onErrorGASchemeNotSupported()
        fun finish()
    }

    interface Presenter {
        /**
         * Data is nullable here, whereas Interactor.loadTransaction requires a non-null string.
         */
        fun loadTransactionPayload(data: String?, appSerialId: Long)
        fun goToAddAccount()
    }

    interface Router {
        fun goToAddAccount()
        fun goToTransactionDetail(transaction: Transaction)
        fun destroy()
    }

    interface Interactor {
        var output: Output?
        fun loadTransaction(data: String, appSerialId: Long)

        interface Output {
            fun onLoadedTransaction(transaction: Transaction)
            fun onErrorLoadingTransactionPayload(exception: Exception)
        }
    }
}
