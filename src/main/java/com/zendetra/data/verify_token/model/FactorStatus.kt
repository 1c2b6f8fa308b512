/*
 * The two states a factor can be in: verified or unverified.
 */
package com.zendetra.data.verify_token.model

enum class FactorStatus {
    VERIFIED, UNVERIFIED
}
