/*
 * Merges authenticator and Authy tokens, each mapped to its deprecated token type, into a stream
 * of TokensWrapper values computed on a background dispatcher. The authenticator source may emit
 * repeatedly, while the Authy list is fetched once per collection.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetTokensUseCase(
  private val getAuthenticatorTokensUseCase: GetAuthenticatorTokensUseCase,
  private val getAuthyTokensUseCase: GetAuthyTokensUseCase,
  private val deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
  private val deprecatedAuthyTokenMapper: AuthyTokenMapper,
  private val dispatcher: CoroutineDispatcher,
) {
  /**
   * Injected constructor that fixes the dispatcher to Dispatchers.IO.
   */
  @Inject
  constructor(
    getAuthenticatorTokensUseCase: GetAuthenticatorTokensUseCase,
    getAuthyTokensUseCase: GetAuthyTokensUseCase,
    deprecatedAuthenticatorTokenMapper: DeprecatedAuthenticatorTokenMapper,
    deprecatedAuthyTokenMapper: AuthyTokenMapper,
  ) : this(
    getAuthenticatorTokensUseCase = getAuthenticatorTokensUseCase,
    getAuthyTokensUseCase = getAuthyTokensUseCase,
    deprecatedAuthenticatorTokenMapper = deprecatedAuthenticatorTokenMapper,
    deprecatedAuthyTokenMapper = deprecatedAuthyTokenMapper,
    dispatcher = Dispatchers.IO
  )

  operator fun invoke(): Flow<TokensWrapper> {
    val authenticators = getAuthenticatorTokensUseCase.getAuthenticatorTokens(true)
    // Passing false turns off hidden filtering, so hidden Authy tokens are included; this suspend
    // call runs once each time the flow is collected.
    val authys = flow { emit(getAuthyTokensUseCase(false).map(deprecatedAuthyTokenMapper::mapToDeprecatedAuthyToken)) }
    val authenticatorTokens = flow {
      authenticators.collect {
        emit(it.map(deprecatedAuthenticatorTokenMapper::mapToDeprecatedAuthenticatorToken))
      }
    }
    // Nothing is emitted until both flows have produced a value; each later authenticator list is
    // paired with that single Authy list. flowOn runs both upstream flows on the dispatcher.
    return combine(
      flow = authenticatorTokens,
      flow2 = authys,
      transform = { authenticators, authys ->
        TokensWrapper(
          authenticators = authenticators,
          authys = authys
        )
      }
    ).flowOn(dispatcher)
  }
}
