/*
 * Lifecycle states of a challenge, mirrored constant for constant in the data-layer enum.
 */
package com.zendetra.domain.verify_token.model

enum class ChallengeStatus {
    PENDING,
    APPROVED,
    DENIED,
    EXPIRED
}
