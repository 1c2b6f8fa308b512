/*
 * Pairs one page of challenges with the paging metadata describing it.
 */
package com.zendetra.data.verify_token.model

data class ChallengeListDataModel(
    val challenges: List<ChallengeDataModel>,
    val metadata: MetadataDataModel,
)
