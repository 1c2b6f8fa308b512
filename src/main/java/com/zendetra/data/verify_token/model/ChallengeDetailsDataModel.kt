/*
 * Holds the message, labelled fields and optional date for a challenge.
 */
package com.zendetra.data.verify_token.model

import java.util.Date

data class ChallengeDetailsDataModel(
    val message: String,
    val fields: List<DetailDataModel>,
    val date: Date?,
)
