/*
 * Enum of the two token kinds a Token can carry: authenticator or authy.
 */
package com.zendetra.analytics.events.models

enum class TokenType {
    authenticator,
    authy
}
