/*
 * Pairs one page of challenges with the paging metadata that describes it.
 */
package com.zendetra.domain.verify_token.model

data class ChallengeListDomainModel(
    val challenges: List<ChallengeDomainModel>,
    val metadata: MetadataDomainModel
)
