/*
 * Contract whose single method returns a Flow of Unit for authenticator token sync.
 */
package com.zendetra.authy.domain.token.use_case

import kotlinx.coroutines.flow.Flow

interface SyncAuthenticatorTokensUseCase {
    fun syncAuthenticatorTokens(): Flow<Unit>
}
