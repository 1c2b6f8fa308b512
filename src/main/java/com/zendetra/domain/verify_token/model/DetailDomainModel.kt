package com.zendetra.domain.verify_token.model

/**
 * One label/value field of a challenge's details.
 */
data class DetailDomainModel(
    val label: String,
    val value: String,
)
