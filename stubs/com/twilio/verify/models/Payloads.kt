// Stand-in for the Verify SDK (not served): the requests the app passes to TwilioVerify.
package com.twilio.verify.models

data class PushFactorPayload(
    val friendlyName: String,
    val serviceSid: String,
    val identity: String,
    val pushToken: String,
    val accessToken: String,
    val metadata: Map<String, String>?,
)

data class VerifyPushFactorPayload(val factorSid: String)

data class UpdatePushFactorPayload(val factorSid: String, val pushToken: String)

data class ChallengeListPayload(
    val factorSid: String,
    val pageSize: Int,
    val status: ChallengeStatus?,
    val order: ChallengeListOrder,
    val pageToken: String?,
)

data class UpdatePushChallengePayload(val factorSid: String, val challengeSid: String, val status: ChallengeStatus)
