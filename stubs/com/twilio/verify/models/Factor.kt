// Stand-in for the Verify SDK (not served): a push factor as the app reads it.
package com.twilio.verify.models

import java.util.Date

data class Factor(
    val sid: String,
    val friendlyName: String,
    val accountSid: String,
    val serviceSid: String,
    val identity: String,
    val type: FactorType,
    var status: FactorStatus,
    val createdAt: Date,
    val metadata: Map<String, String>?,
    var pushToken: String,
)

enum class FactorStatus { Verified, Unverified }

enum class FactorType(val factorTypeName: String) { PUSH("push") }
