/*
 * Sort direction for challenge lists, mapped one to one to the data-layer enum.
 */
package com.zendetra.domain.verify_token.model

enum class ChallengeListOrder {
    ASC,
    DESC
}
