/*
 * Token that adds a nullable account type and logo to the shared id and type.
 */
package com.zendetra.analytics.events.models

class AuthenticatorToken(id: String, type: TokenType?, @JvmField var accountType: String?, @JvmField var logo: String?) : Token(id, type)
