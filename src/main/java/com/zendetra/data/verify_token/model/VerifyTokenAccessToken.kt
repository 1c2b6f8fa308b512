/*
 * Holds an access token together with the account, service, identity and factor type it belongs
 * to.
 */
package com.zendetra.data.verify_token.model

data class VerifyTokenAccessToken(
    val accountSid: String,
    val serviceSid: String,
    val identity: String,
    val factorType: FactorType,
    val friendlyName: String?,
    val accessToken: String
)
