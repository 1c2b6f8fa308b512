/*
 * Wraps a flow of authenticator token lists as a flow of tile item lists; each collection creates
 * a fresh mapper, so timer state is not shared between collectors.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.data.authenticator_token.AuthenticatorToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AuthenticatorTokensFlow(
    private val flow: Flow<List<AuthenticatorToken>>,
    private val model: TokenViewModel,
) : Flow<List<TokenTileItem>> {
    override suspend fun collect(collector: FlowCollector<List<TokenTileItem>>) {
        flow.collect(AuthenticatorTokensMapper(collector, model))
    }
}
