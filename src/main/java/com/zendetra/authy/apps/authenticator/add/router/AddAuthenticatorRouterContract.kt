/*
 * Navigation calls the add-authenticator screens use to reach the tokens list, plus teardown.
 */
package com.zendetra.authy.apps.authenticator.add.router

interface AddAuthenticatorRouterContract {
    fun goToTokens()
    fun goToTokens(appIdToShow: String, highlight: Boolean, fromUri: Boolean)
    fun destroy()
}
