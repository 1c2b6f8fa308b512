package com.zendetra.authy.scan.entity.mapper

import android.net.Uri
import com.zendetra.authy.scan.entity.VerifyTokenQrPayload
import com.zendetra.authy.scan.errors.VerifyTokenUriError
import javax.inject.Inject

class VerifyTokenQrPayloadMapper @Inject constructor() {
    companion object {
        const val tokenType = "verify_token"
    }

    private val accessTokenSidKey = "accessTokenSid"
    private val serviceSidKey = "serviceSid"
    private val accountSidKey = "accountSid"
    private val regex: String
    init {
        regex = "authy://factor\\?(?=.*$accessTokenSidKey=)(?=.*$serviceSidKey=)(?=.*$accountSidKey=).*"
    }

    fun isVerifyTokenUri(uri: Uri): Boolean {
        return regex.toRegex().matches(uri.toString())
    }

    fun fromUri(uri: Uri): VerifyTokenQrPayload {
        if (!isVerifyTokenUri(uri)) throw VerifyTokenUriError(VerifyTokenUriError.invalidScheme)

        val accessTokenSid = uri.getQueryParameter(accessTokenSidKey)


        // The regex can pass on a longer key such as "xaccountSid=", so a null from
        // getQueryParameter still throws here.
        return VerifyTokenQrPayload(
            accessTokenSid ?: throw VerifyTokenUriError(VerifyTokenUriError.invalidScheme),
            uri.getQueryParameter(serviceSidKey) ?: throw VerifyTokenUriError(VerifyTokenUriError.invalidScheme),
            uri.getQueryParameter(accountSidKey) ?: throw VerifyTokenUriError(VerifyTokenUriError.invalidScheme)
        )
    }
}
