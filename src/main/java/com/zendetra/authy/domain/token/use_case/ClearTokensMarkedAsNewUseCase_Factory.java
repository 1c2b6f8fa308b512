/*
 * Builds ClearTokensMarkedAsNewUseCase from two repositories, one for authenticator tokens and one
 * for Authy tokens. The constructor stores both providers. Each get() resolves the authenticator
 * repository before the Authy repository and passes them in that order to newInstance. The two
 * parameters have distinct types, so swapping them would not compile.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.data.token.repository.AuthyTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearTokensMarkedAsNewUseCase_Factory implements Factory<ClearTokensMarkedAsNewUseCase> {
  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  private final Provider<AuthyTokenRepository> authyTokensRepositoryProvider;

  public ClearTokensMarkedAsNewUseCase_Factory(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<AuthyTokenRepository> authyTokensRepositoryProvider) {
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
    this.authyTokensRepositoryProvider = authyTokensRepositoryProvider;
  }

  @Override
  public ClearTokensMarkedAsNewUseCase get() {
    // Both repositories are requested anew on every call, and a fresh use case receives them. A
    // provider that throws here prevents the use case from being built at all.
    return newInstance(authenticatorTokenRepositoryProvider.get(), authyTokensRepositoryProvider.get());
  }

  public static ClearTokensMarkedAsNewUseCase_Factory create(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider,
      Provider<AuthyTokenRepository> authyTokensRepositoryProvider) {
    return new ClearTokensMarkedAsNewUseCase_Factory(authenticatorTokenRepositoryProvider, authyTokensRepositoryProvider);
  }

  public static ClearTokensMarkedAsNewUseCase newInstance(
      AuthenticatorTokenRepository authenticatorTokenRepository,
      AuthyTokenRepository authyTokenRepository) {
    // Usable directly when both repositories are already at hand, bypassing the providers.
    return new ClearTokensMarkedAsNewUseCase(authenticatorTokenRepository, authyTokenRepository);
  }
}
