/*
 * Defines the view, presenter and interactor roles of the token-report screen. Presenter methods
 * mirror the interactor's. The interactor answers validation and submission through Output
 * callbacks instead of return values, while fetchReasons returns its list directly.
 */
package com.zendetra.authy.report_token

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.report_token.entity.ReportReason

interface ReportTokenContracts {

    interface View: BaseView {
        fun showReasons(reportReasons: List<ReportReason>)
        fun showLoader()
        fun hideLoader()
        fun showReportConfirmationDialog()
        fun showNoReasonOptionSelected()
        /**
         * The message is nullable, so the view must handle a missing text.
         */
        fun tokenSuccessfullyReported(message: String?)
        fun showErrorResponse(message: String?)
    }

    interface Presenter {
        fun fetchReasons()
        fun validateReasonOptionSelected()
        fun submitReport(authyAppSerialId: Long, hideToken: Boolean)
    }

    interface Interactor {
        fun fetchReasons(): List<ReportReason>
        fun validateReasonOptionSelected()
        fun submitReport(authyAppSerialId: Long, hideToken: Boolean)
        /**
         * Nullable and mutable, so the output is attached after construction rather than passed
         * in.
         */
        var output: Output?

        interface Output {
            fun optionSelected()
            fun noReasonOptionSelected()
            fun tokenReported(message: String?)
            fun errorReporting(message: String?)
        }
    }
}
