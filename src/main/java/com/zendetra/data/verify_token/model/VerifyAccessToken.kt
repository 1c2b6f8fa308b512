/*
 * Turns a network access token response into a VerifyTokenAccessToken, passing its string fields
 * positionally and resolving the factor type string to the app enum.
 */
package com.zendetra.data.verify_token.model

import com.zendetra.network.model.VerifyTokenAccessTokenResponse
import com.twilio.verify.models.FactorType as TwilioFactorType

fun VerifyTokenAccessTokenResponse.asVerifyTokenAccessToken(): VerifyTokenAccessToken {
    return VerifyTokenAccessToken(
        this.accountSid,
        this.serviceSid,
        this.identity,
        when (this.factorType) {
            // The string is compared with the SDK's PUSH type name; any other value throws a plain
            // Exception.
            TwilioFactorType.PUSH.factorTypeName -> FactorType.PUSH
            else -> throw Exception("Factor type in access token response not supported") // At the moment we only support PUSH
        },
        this.friendlyName,
        this.token
    )
}
