/*
 * Builds requests that open the Google credentials hint picker for either a phone number or an
 * email address. request combines a HintRequest for the chosen type with credentials options. It
 * then wraps the picker's IntentSender so a caller can launch it through the activity result API.
 * isGooglePlayServicesAvailable lets callers check for Play services before asking.
 */
package com.zendetra.authy.util

import android.content.Context
import androidx.activity.result.IntentSenderRequest
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.isGooglePlayServicesAvailable
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import javax.inject.Inject

@OpenAnnotation
open class HintManager @Inject constructor() {

    enum class HintType {
        PHONE_NUMBER, EMAIL
    }

    fun request(
        context: Context,
        hintType: HintType
    ): IntentSenderRequest {

        // Exactly one identifier kind is enabled, the one matching hintType.
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(hintType == HintType.PHONE_NUMBER)
            .setEmailAddressIdentifierSupported(hintType == HintType.EMAIL)
            .build()

        val options = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()

        val credentialsClient = Credentials.getClient(context, options)

        val intent = credentialsClient.getHintPickerIntent(hintRequest)

        return IntentSenderRequest.Builder(intent.intentSender).build()
    }

    open fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return context.isGooglePlayServicesAvailable()
    }
}
