/*
 * Defines the scan screen's three roles and how they talk. The view reports button clicks and
 * entered keys or URIs to the presenter. The presenter hands keys and URIs to the interactor. The
 * interactor reports results through Output, and the presenter turns them into view calls such as
 * navigation or errors.
 */
package com.zendetra.authy.scan

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.scan.entity.OtpAuthPayload

interface ScanContracts {

    interface Presenter {
        fun onScanButtonClicked()

        fun onZxingButtonClicked()

        fun onEnterKeyManuallyButtonClicked()

        fun loadSecretKey(secretKey: String)

        fun loadUri(uri: String, fromIntent: Boolean)
    }

    interface View : BaseView {
        fun onAppAdded(sid: String?, name: String?)

        fun onAppAlreadyAdded(sid: String, name: String)

        fun onSyncDisabledAuthyAppAdded()

        fun showError(title: Int, message: Int, finishActivity: Boolean)

        fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean)

        fun goToTokens(appId: String, appName: String, showNew: Boolean)

        fun finish()
    }

    interface Interactor {
        /**
         * Output is a nullable var, so it is assigned after the interactor is built, as ScanModule
         * does.
         */
        var output: Output?

        fun loadSecretKey(secretKey: String)

        /**
         * Unlike the presenter's loadUri, this takes no fromIntent flag.
         */
        fun loadUri(code: String)

        interface Output {
            fun onAddedApp(appId: String, name: String)

            fun onOtpAuthPayloadLoaded(otpAuthPayload: OtpAuthPayload)

            fun onErrorLoadingUri(exception: Exception)

            fun onAppAlreadyAdded(appId: String, name: String)

            fun onSyncDisabledAuthyAppAdded()

            fun onVerifyTokenCreated(sid: String, name: String)
        }
    }

}
