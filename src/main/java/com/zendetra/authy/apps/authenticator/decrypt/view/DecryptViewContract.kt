/*
 * Declares the callbacks the decrypt presenter drives on its screen: password errors, success
 * messages, analytics reporting and where to navigate once decrypting finishes.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view

import android.net.Uri
import com.zendetra.authy.base.view.BaseView

interface DecryptViewContract : BaseView {
    fun wrongPassword()
    fun invalidPassword()
    fun decryptedApps(count: Int)
    fun decryptedAllApps()
    fun registerDecryptEvent(encryptedAppsCount: Int, result: Boolean)
    fun goBack()
    fun goToScan(data: Uri?)
    fun goToEditApp(tokenLocalId: String)
}
