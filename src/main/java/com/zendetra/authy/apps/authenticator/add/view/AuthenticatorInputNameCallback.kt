/*
 * Actions the name-entry step calls on its host: add the account, edit its logo, or fetch one.
 */
package com.zendetra.authy.apps.authenticator.add.view

interface AuthenticatorInputNameCallback {

    fun addApp(name: String?)

    fun editLogo(logo: String?)

    fun getLogo(logo: String?)
}
