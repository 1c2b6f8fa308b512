/*
 * Declares what the add-authenticator presenter can ask of its screen: opening the token list,
 * reporting logo and issuer search results, and showing validation or save errors.
 */
package com.zendetra.authy.apps.authenticator.add.view

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.base.view.BaseView

interface AddAuthenticatorViewContract : BaseView {

    fun goToTokens()

    fun goToTokens(appIdToShow: String?, isNewSecret: Boolean, fromUri: Boolean, appNameToShow: String?)

    fun finish()

    /**
     * Like the load and issuer callbacks below, this has an empty default so screens may skip it.
     */
    fun showAppReviewer(completionCallback: () -> Unit) {}

    fun onInvalidService()

    fun onGenericLogos(genericLogos: List<GenericConfig>)

    fun showDefaultLogo(showMessage: Boolean)

    fun showLogo(config: AppConfig)

    fun showConnectionError(logo: String?)

    fun onInvalidName()

    fun onErrorSavingAccount()

    fun onLoadedAccount() {}

    fun onNoLoadedAccount() {}

    fun onNoIssuerFound() {}
}
