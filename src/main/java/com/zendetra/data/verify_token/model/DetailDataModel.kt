package com.zendetra.data.verify_token.model

/**
 * One label/value field of a challenge's details.
 */
data class DetailDataModel(
    val label: String,
    val value: String,
)
