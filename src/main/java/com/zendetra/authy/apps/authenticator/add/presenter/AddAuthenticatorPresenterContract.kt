/*
 * Lists the operations the view can ask of the add-authenticator presenter, and each one mirrors
 * an interactor request of the same name.
 */
package com.zendetra.authy.apps.authenticator.add.presenter

import com.zendetra.authy.apps.entity.AuthenticatorApp

interface AddAuthenticatorPresenterContract {

    fun searchLogo(logo: String)
    fun cancelSearch()
    fun loadApp(localId: String?)
    fun addApp(authenticatorApp: AuthenticatorApp)
    fun searchIssuer(originalName: String)
    fun getGenericLogos()

}
