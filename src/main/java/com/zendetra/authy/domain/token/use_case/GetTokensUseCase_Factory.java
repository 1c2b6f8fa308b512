/*
 * Assembles GetTokensUseCase from two retrieval use cases, one for authenticator tokens and one
 * for Authy tokens, plus two mappers. The mapper types match those
 * TokenModule_ProvideTokensCollectionAdapterFactory passes to the tokens-collection adapter. The
 * constructor only stores the four providers. get() resolves them in argument order and passes
 * them by position to newInstance, which builds a new use case each time. A change to the use
 * case's constructor has to be carried through newInstance, get() and create() together.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTokensUseCase_Factory implements Factory<GetTokensUseCase> {
  private final Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider;

  private final Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider;

  /**
   * Holds a provider of AuthyTokenMapper, despite the name.
   */
  private final Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider;

  public GetTokensUseCase_Factory(
      Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider,
      Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider) {
    this.getAuthenticatorTokensUseCaseProvider = getAuthenticatorTokensUseCaseProvider;
    this.getAuthyTokensUseCaseProvider = getAuthyTokensUseCaseProvider;
    this.deprecatedAuthenticatorTokenMapperProvider = deprecatedAuthenticatorTokenMapperProvider;
    this.deprecatedAuthyTokenMapperProvider = deprecatedAuthyTokenMapperProvider;
  }

  @Override
  public GetTokensUseCase get() {
    // Resolution runs left to right: the two use cases first, then the two mappers. A throwing
    // provider stops the later ones from being asked.
    return newInstance(getAuthenticatorTokensUseCaseProvider.get(), getAuthyTokensUseCaseProvider.get(), deprecatedAuthenticatorTokenMapperProvider.get(), deprecatedAuthyTokenMapperProvider.get());
  }

  public static GetTokensUseCase_Factory create(
      Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider,
      Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider) {
    return new GetTokensUseCase_Factory(getAuthenticatorTokensUseCaseProvider, getAuthyTokensUseCaseProvider, deprecatedAuthenticatorTokenMapperProvider, deprecatedAuthyTokenMapperProvider);
  }

  public static GetTokensUseCase newInstance(
      GetAuthenticatorTokensUseCase getAuthenticatorTokensUseCase,
      GetAuthyTokensUseCase getAuthyTokensUseCase,
      DeprecatedAuthenticatorTokenMapper deprecatedAuthenticatorTokenMapper,
      AuthyTokenMapper deprecatedAuthyTokenMapper) {
    // The parameter types all differ, so a reordering mistake here would not compile.
    return new GetTokensUseCase(getAuthenticatorTokensUseCase, getAuthyTokensUseCase, deprecatedAuthenticatorTokenMapper, deprecatedAuthyTokenMapper);
  }
}
