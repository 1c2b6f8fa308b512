/*
 * Sort direction for challenge lists, turned into SDK order by asTwilioVerifyChallengeListOrder.
 */
package com.zendetra.data.verify_token.model

enum class ChallengeListOrder {
    ASC, DESC
}
