/*
 * Supplies MarkAuthenticatorTokenAsNewUseCase objects to Dagger. create or the constructor stores
 * a provider of AuthenticatorTokenRepository. Each get call pulls one repository from that
 * provider and hands it to newInstance, which calls the use case's constructor.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAuthenticatorTokenAsNewUseCase_Factory implements Factory<MarkAuthenticatorTokenAsNewUseCase> {
  private final Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider;

  public MarkAuthenticatorTokenAsNewUseCase_Factory(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    this.authenticatorTokenRepositoryProvider = authenticatorTokenRepositoryProvider;
  }

  @Override
  public MarkAuthenticatorTokenAsNewUseCase get() {
    // Builds a new use case on every call and asks the provider again each time, so whether the
    // repository is shared depends on how that provider was bound.
    return newInstance(authenticatorTokenRepositoryProvider.get());
  }

  public static MarkAuthenticatorTokenAsNewUseCase_Factory create(
      Provider<AuthenticatorTokenRepository> authenticatorTokenRepositoryProvider) {
    return new MarkAuthenticatorTokenAsNewUseCase_Factory(authenticatorTokenRepositoryProvider);
  }

  public static MarkAuthenticatorTokenAsNewUseCase newInstance(
      AuthenticatorTokenRepository authenticatorTokenRepository) {
    return new MarkAuthenticatorTokenAsNewUseCase(authenticatorTokenRepository);
  }
}
