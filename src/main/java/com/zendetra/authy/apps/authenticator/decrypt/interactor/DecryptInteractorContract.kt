/*
 * Interactor contract: decryptApps takes a password and reports its outcomes to the Output that is
 * set through the mutable output property.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor

interface DecryptInteractorContract {

    interface Output {
        fun decryptedApps(count: Int? = null)
        fun wrongPassword()
        fun invalidPassword()
        fun registerDecryptEvent(encryptedAppsCount: Int, result: Boolean)
    }

    var output: Output?

    fun decryptApps(password: String)
}
