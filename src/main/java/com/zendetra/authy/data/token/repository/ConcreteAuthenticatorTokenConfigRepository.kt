/*
 * Backs the config version directly with TokensConfig, reading and writing through on every access
 * with no local copy.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.models.tokens.TokensConfig

class ConcreteAuthenticatorTokenConfigRepository(private val tokenConfig: TokensConfig) :
    AuthenticatorTokenConfigRepository {

    override var configVersion: Int
        get() = tokenConfig.getVersion()
        set(value) {
            tokenConfig.setVersion(value)
        }
}
