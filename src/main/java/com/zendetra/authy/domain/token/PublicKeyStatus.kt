/*
 * Two-state public key status that every AuthyToken carries as a non-null field.
 */
package com.zendetra.authy.domain.token

enum class PublicKeyStatus {
    LOCKED,
    UNLOCKED
}
