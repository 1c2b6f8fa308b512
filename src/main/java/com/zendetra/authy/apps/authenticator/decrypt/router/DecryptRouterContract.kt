/*
 * Navigation actions the decrypt-accounts screen can request, plus teardown through destroy.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router

import android.net.Uri

interface DecryptRouterContract {
    fun goBack()
    fun goToScan(data: Uri?)
    fun goToEditApp(tokenLocalId: String)
    fun destroy()
}
