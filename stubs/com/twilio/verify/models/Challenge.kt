// Stand-in for the Verify SDK (not served): a challenge of a factor, its details and a page of challenges.
package com.twilio.verify.models

import java.util.Date

data class Challenge(
    val sid: String,
    val challengeDetails: ChallengeDetails,
    val hiddenDetails: Map<String, String>?,
    val factorSid: String,
    var status: ChallengeStatus,
    val createdAt: Date,
    val expirationDate: Date,
)

data class ChallengeDetails(val message: String, val fields: List<Detail>, val date: Date?)

data class Detail(val label: String, val value: String)

enum class ChallengeStatus { Pending, Approved, Denied, Expired }

enum class ChallengeListOrder { Asc, Desc }

data class ChallengeList(val challenges: List<Challenge>, val metadata: Metadata)

data class Metadata(val page: Int, val pageSize: Int, val previousPageToken: String?, val nextPageToken: String?)
