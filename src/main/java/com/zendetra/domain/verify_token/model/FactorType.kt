/*
 * Kinds of factor, with the two constants PUSH and TOTP in declaration order.
 */
package com.zendetra.domain.verify_token.model

enum class FactorType {
    PUSH, TOTP
}
