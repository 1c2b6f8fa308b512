/*
 * Holds a challenge's message, its label-value fields and an optional date.
 */
package com.zendetra.domain.verify_token.model

import java.util.Date

data class ChallengeDetailsDomainModel(
    val message: String,
    val fields: List<DetailDomainModel>,
    val date: Date?
)
