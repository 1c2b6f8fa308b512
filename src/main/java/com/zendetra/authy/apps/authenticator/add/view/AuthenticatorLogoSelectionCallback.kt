/*
 * Callbacks for loading generic logos, searching, cancelling a search and storing a logo.
 */
package com.zendetra.authy.apps.authenticator.add.view

interface AuthenticatorLogoSelectionCallback {
    fun getGenericLogos()
    fun searchLogo(logo: String)
    fun cancelSearch()
    fun storeLogo(logo: String)
}
