/*
 * Maps each emitted list of authenticator tokens to tile items and passes them downstream.
 * Encrypted tokens become encrypted tiles, tokens with a decrypted seed get a live TOTP timer
 * state, and tokens with neither are dropped. The timers of one emission live in a child scope of
 * viewModelScope, which is cancelled once the next list has been emitted.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.lifecycle.viewModelScope
import com.zendetra.authy.domain.token.use_case.Totp
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.DEFAULT_SHARING_STARTED
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.data.authenticator_token.AuthenticatorToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn

internal class AuthenticatorTokensMapper(
    private val collector: FlowCollector<List<TokenTileItem>>,
    private val model: TokenViewModel,
) : FlowCollector<List<AuthenticatorToken>> {
    /**
     * Scope that holds the timers of the most recent emission; it is null until the first list
     * arrives.
     */
    private var timerScope: CoroutineScope? = null

    override suspend fun emit(value: List<AuthenticatorToken>) {
        val previousTimerScope = timerScope
        // The explicit child Job ties this scope to viewModelScope's cancellation while still
        // letting it be cancelled on its own.
        val emissionScope = CoroutineScope(
            model.viewModelScope.coroutineContext + Job(model.viewModelScope.coroutineContext[Job]),
        )
        timerScope = emissionScope
        val tokens = value
            .mapNotNull { token ->
                if (token.isEncrypted()) {
                    model.tokenTileItemMapper.mapToEncryptedTokenTileItem(
                        authenticatorToken = token,
                        tokenTileLogo = model.buildAuthenticatorTokenTileLogo(token),
                    )
                } else {
                    // A null seed makes let return null, so mapNotNull drops that token from the
                    // list.
                    val seed = token.decryptedSeed

                    seed?.let {
                        // Each emission builds a new timer flow shared in a child of viewModelScope
                        // that is cancelled on the next emission; it
                        // reports TotpState.Init until the first code is produced.
                        val timerUseCase = model.totpTimerUseCase(
                            Totp.AuthenticatorTotp(
                                seed = seed,
                                digits = token.digits,
                            ),
                        ).stateIn(
                            scope = emissionScope,
                            started = DEFAULT_SHARING_STARTED,
                            initialValue = TotpState.Init,
                        )

                        model.tokenTileItemMapper.mapToTokenTileItem(
                            authenticatorToken = token,
                            tokenTileLogo = model.buildAuthenticatorTokenTileLogo(token),
                            totpState = timerUseCase,
                        )
                    }
                }
            }

        collector.emit(tokens)
        // The old scope is cancelled only after the new tiles are emitted, so the previous timers
        // keep running until the replacement list has been passed on.
        previousTimerScope?.cancel()
    }
}
