/*
 * Next step after decryption: nothing, a scan with an optional Uri, or editing a token by its
 * local id.
 */
package com.zendetra.authy.apps.authenticator.decrypt.entity

import android.net.Uri

sealed class NextStepAfterDecrypt {
    object None : NextStepAfterDecrypt()
    data class ScanApp(val data: Uri?): NextStepAfterDecrypt()
    data class EditApp(val tokenLocalId: String): NextStepAfterDecrypt()
}
