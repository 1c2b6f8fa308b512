/*
 * Challenge states shown by the UI, one per domain status.
 */
package com.zendetra.authy.presentation.verify_token_challenge

enum class ChallengeStatus {
    PENDING,
    APPROVED,
    DENIED,
    EXPIRED
}
