/*
 * Groups an access token sid, service sid and account sid.
 */
package com.zendetra.authy.scan.entity

data class VerifyTokenQrPayload(
        val accessTokenSid: String,
        val serviceSid: String,
        val accountSid: String
)
