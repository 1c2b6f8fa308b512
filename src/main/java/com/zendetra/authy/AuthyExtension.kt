/*
 * Case-insensitive search match on a token's name, or an authenticator token's logo type; an empty
 * query matches every token.
 */
package com.zendetra.authy

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.tokens.Token

fun Token.isTokenMatching(searchQuery: String): Boolean {
    return name.contains(searchQuery, ignoreCase = true) ||
            (this is AuthenticatorToken && logoType.contains(searchQuery, ignoreCase = true))
}
