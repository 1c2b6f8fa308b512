package com.zendetra.analytics.events.models

/**
 * Base class of Tokens that holds the fields that are present in both, [AuthyToken] and [AuthenticatorToken]
 *
 * @property id Identifies a token.
 * @property type Indicates the type of token - authy or authenticator.
 */
open class Token(
    @JvmField var id: String,
    @JvmField var type: TokenType?
)
