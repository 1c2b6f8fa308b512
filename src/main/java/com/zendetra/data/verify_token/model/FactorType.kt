/*
 * Factor kinds known to the app; only PUSH is produced from access token responses.
 */
package com.zendetra.data.verify_token.model

enum class FactorType {
    PUSH, TOTP
}
