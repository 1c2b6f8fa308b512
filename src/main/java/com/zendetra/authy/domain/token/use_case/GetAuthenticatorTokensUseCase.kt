/*
 * Declares the contract for a flow of authenticator token lists.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.data.authenticator_token.AuthenticatorToken
import kotlinx.coroutines.flow.Flow

interface GetAuthenticatorTokensUseCase {
  /**
   * Callers get tokens marked for deletion unless they pass false.
   */
  fun getAuthenticatorTokens(shouldIncludeMarkedForDeletion: Boolean = true): Flow<List<AuthenticatorToken>>
}
