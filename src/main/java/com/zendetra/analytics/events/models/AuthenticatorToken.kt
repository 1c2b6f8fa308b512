package com.zendetra.analytics.events.models

/**
 * Adds the authenticator-only account type and logo to the shared id and type.
 */
class AuthenticatorToken(id: String, type: TokenType?, var accountType: String?, var logo: String?) : Token(id, type)
