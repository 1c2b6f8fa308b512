/*
 * Builds the token list for the widget: authenticator tokens first, then Authy tokens, each mapped
 * to the shared Token type, leaving out hidden tokens and those marked for deletion.
 */
package com.zendetra.authy.widget

import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.tokens.Token
import javax.inject.Inject

class GetVisibleTokensUseCase @Inject constructor(
    @StorageCoordinatorQualifier private val storageCoordinator: TokensCollectionAdapter,
    private val authenticatorMapper: DeprecatedAuthenticatorTokenMapper,
    private val authyMapper: AuthyTokenMapper
) {
    suspend operator fun invoke(): List<Token> {
        val authenticatorTokens = storageCoordinator.getAuthenticatorTokens().map {
            authenticatorMapper.mapToDeprecatedAuthenticatorToken(it)
        }
        // Authy tokens are first dropped by their own isHidden before mapping. The two filters on
        // the combined list then run on both sources after mapping, so authenticator tokens are
        // filtered there as well.
        val authyTokens = storageCoordinator.getAuthyTokens().filter {
            !it.isHidden
        }.map {
            authyMapper.mapToDeprecatedAuthyToken(it)
        }

        return (authenticatorTokens + authyTokens)
            .filter { !it.isMarkedForDeletion }
            .filter { !it.isHidden }
    }
}
