/*
 * Passes the typed password to the interactor and sends the interactor's results back to the
 * attached view. It registers itself as the interactor's output at construction, so results arrive
 * through its override methods. After accounts are decrypted, the nextStep value that the view
 * stored beforehand picks which screen opens.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter

import com.zendetra.authy.apps.authenticator.decrypt.entity.NextStepAfterDecrypt
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptViewContract
import com.zendetra.authy.base.presenter.BasePresenter
import javax.inject.Inject

class DecryptPresenter @Inject constructor(private val interactor: DecryptInteractorContract) : BasePresenter<DecryptViewContract>(), DecryptPresenterContract, DecryptInteractorContract.Output {
    /**
     * Stays null unless the view assigns it, and null and None both end in goBack after
     * decrypting.
     */
    var nextStep: NextStepAfterDecrypt? = null

    init {
        // Routes the interactor's results back to this presenter as soon as it is constructed.
        interactor.output = this
    }

    override fun decryptApps(password: String) {
        interactor.decryptApps(password)
    }

    override fun wrongPassword() {
        view?.wrongPassword()
    }

    override fun invalidPassword() {
        view?.invalidPassword()
    }

    override fun decryptedApps(count: Int?) {
        // A null count shows the all-accounts message, while a count of 3 shows the partial
        // message with 3. With no view the else branch still runs, but its safe call does nothing.
        if (count != null && view != null) {
            view?.decryptedApps(count)
        } else {
            view?.decryptedAllApps()
        }

        // The local copy lets the when smart-cast the mutable property to EditApp or ScanApp.
        val nextStep = nextStep
        when (nextStep) {
            is NextStepAfterDecrypt.EditApp -> view?.goToEditApp(nextStep.tokenLocalId)
            is NextStepAfterDecrypt.ScanApp -> view?.goToScan(nextStep.data)
            else -> view?.goBack()
        }
    }

    override fun registerDecryptEvent(encryptedAppsCount: Int, result: Boolean) {
        view?.registerDecryptEvent(encryptedAppsCount, result)
    }
}
