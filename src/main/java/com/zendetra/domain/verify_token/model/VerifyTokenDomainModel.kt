/*
 * Domain-layer view of a token: its sid, display name, identity and factor type.
 */
package com.zendetra.domain.verify_token.model

data class VerifyTokenDomainModel(
    val sid: String,
    val name: String,
    val identity: String,
    val type: FactorType
)
