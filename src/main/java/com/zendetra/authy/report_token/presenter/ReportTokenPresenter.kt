/*
 * Connects the report-token view to its interactor. Reasons are fetched synchronously and handed
 * to the view. Validation and submission go to the interactor, whose Output callbacks come back
 * here to show the dialog, the warning or the result. Each view call is skipped while no view is
 * attached.
 */
package com.zendetra.authy.report_token.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.report_token.ReportTokenContracts

class ReportTokenPresenter constructor(private val interactor: ReportTokenContracts.Interactor) :
        BasePresenter<ReportTokenContracts.View>(),
        ReportTokenContracts.Presenter,
        ReportTokenContracts.Interactor.Output {

    override fun fetchReasons() {
        view?.showReasons(interactor.fetchReasons())
    }

    override fun validateReasonOptionSelected() {
        interactor.validateReasonOptionSelected()
    }

    override fun optionSelected() {
        view?.showReportConfirmationDialog()
    }

    override fun noReasonOptionSelected() {
        view?.showNoReasonOptionSelected()
    }

    override fun submitReport(authyAppSerialId: Long, hideToken: Boolean) {
        // The loader shown here is hidden again by either tokenReported or errorReporting, so
        // every submit path must end in one of these callbacks.
        view?.showLoader()
        interactor.submitReport(authyAppSerialId, hideToken)
    }

    override fun tokenReported(message: String?) {
        view?.hideLoader()
        view?.tokenSuccessfullyReported(message)
    }

    override fun errorReporting(message: String?) {
        view?.hideLoader()
        view?.showErrorResponse(message)
    }
}
