/*
 * Sets out the contract between the add-authenticator presenter and its interactor: the presenter
 * calls the request methods, and results come back through the Output listener instead of return
 * values, since every request returns Unit.
 */
package com.zendetra.authy.apps.authenticator.add.interactor

import com.zendetra.authy.apps.config.entity.AppConfig
import com.zendetra.authy.apps.config.entity.GenericConfig
import com.zendetra.authy.apps.entity.AuthenticatorApp
import com.zendetra.authy.apps.entity.ExistingAuthenticatorApp

interface AddAuthenticatorInteractorContract {

    /**
     * The presenter assigns itself here in its init block, so the listener is set before any
     * request the presenter forwards.
     */
    var output: Output?

    fun searchLogo(logo: String)
    fun cancelSearch()
    fun loadApp(localId: String?)
    fun addApp(authenticatorApp: AuthenticatorApp)
    fun searchIssuer(originalName: String)
    fun getGenericLogos()

    interface Output {
        fun onLogoFound(config: AppConfig)
        fun onLogoNotFound()
        fun onInvalidName()
        fun onInvalidLogo()
        fun noConnectivity(logo: String)
        fun onLoadedApp(authenticatorApp: AuthenticatorApp)
        fun onNoLoadedApp()
        fun onSavedApp(authenticatorApp: ExistingAuthenticatorApp, isNew: Boolean)
        fun onErrorSavingApp(e: Exception)
        fun onIssuerFound(issuer: String)
        fun onNoIssuerFound()
        fun onGenericLogos(genericLogos: List<GenericConfig>)
        fun onCanceledSearch()
    }

}
