/*
 * Declares the one call the decrypt screen makes into its presenter, which passes the typed
 * password.
 */
package com.zendetra.authy.apps.authenticator.decrypt.presenter

interface DecryptPresenterContract {
    fun decryptApps(password: String)
}
