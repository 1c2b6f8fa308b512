/*
 * Screen-ready challenge data. details maps labels to values, and logo holds a drawable resource
 * id.
 */
package com.zendetra.authy.presentation.verify_token_challenge

data class ChallengePresentationModel(
    val verifyTokenSid: String,
    val verifyTokenName: String,
    val challengeSid: String,
    val message: String,
    val details: Map<String, String>,
    val status: ChallengeStatus,
    val logo: Int,
)
