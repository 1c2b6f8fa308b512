/*
 * Converts tokens both ways between the models AuthenticatorToken class and the data-layer
 * AuthenticatorToken class, with non-null values on each side.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.data.authenticator_token.AuthenticatorToken

interface DeprecatedAuthenticatorTokenMapper {
  fun mapToAuthenticatorToken(deprecatedAuthenticatorToken: com.zendetra.authy.models.AuthenticatorToken): AuthenticatorToken

  fun mapToDeprecatedAuthenticatorToken(authenticatorToken: AuthenticatorToken): com.zendetra.authy.models.AuthenticatorToken
}
