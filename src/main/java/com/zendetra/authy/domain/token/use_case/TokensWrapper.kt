/*
 * Holds a list of AuthenticatorToken and a list of AuthyToken together in one data-class value.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.data.sync.AuthyToken

data class TokensWrapper(val authenticators: List<AuthenticatorToken>, val authys: List<AuthyToken>)
