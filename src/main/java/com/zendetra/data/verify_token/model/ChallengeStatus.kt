/*
 * Challenge states, mapped one-to-one to and from the SDK statuses.
 */
package com.zendetra.data.verify_token.model

enum class ChallengeStatus {
    PENDING, APPROVED, DENIED, EXPIRED
}
