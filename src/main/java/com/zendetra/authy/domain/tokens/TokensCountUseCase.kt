/*
 * Contract emitting a count of authenticator tokens as a flow.
 */
package com.zendetra.authy.domain.tokens

import kotlinx.coroutines.flow.Flow

interface TokensCountUseCase {
    fun unuploadedAuthenticatorTokensCount(): Flow<Int>
}
