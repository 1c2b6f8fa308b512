/*
 * Domain view of one challenge: identifiers, visible and optional hidden details, status, and
 * creation and expiration dates.
 */
package com.zendetra.domain.verify_token.model

import java.util.Date

data class ChallengeDomainModel(
    val sid: String,
    val challengeDetails: ChallengeDetailsDomainModel,
    val hiddenDetails: Map<String, String>?,
    val factorSid: String,
    val status: ChallengeStatus,
    val createdAt: Date,
    val expirationDate: Date
)
