/*
 * Converts a Twilio Verify SDK Factor into VerifyTokenDataModel by copying its fields directly and
 * mapping its status and type onto the app's own enums.
 */
@file:JvmName("VerifyTokenDataModelKt")

package com.zendetra.data.verify_token.model

import com.twilio.verify.models.Factor

fun Factor.asVerifyTokenDataModel(): VerifyTokenDataModel = VerifyTokenDataModel(
    sid = sid,
    status = when (status) {
        com.twilio.verify.models.FactorStatus.Verified -> FactorStatus.VERIFIED
        com.twilio.verify.models.FactorStatus.Unverified -> FactorStatus.UNVERIFIED
    },
    friendlyName = friendlyName,
    accountSid = accountSid,
    serviceSid = serviceSid,
    identity = identity,
    type = when (type) {
        // Because these `when` expressions must be exhaustive, an unmapped SDK status or type
        // value stops compilation.
        com.twilio.verify.models.FactorType.PUSH -> FactorType.PUSH
    },
    createdAt = createdAt,
    metadata = metadata
)
