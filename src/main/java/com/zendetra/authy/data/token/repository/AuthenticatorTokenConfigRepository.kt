/*
 * Exposes a readable and writable integer version for authenticator token configuration.
 */
package com.zendetra.authy.data.token.repository

interface AuthenticatorTokenConfigRepository {
    var configVersion: Int
}
