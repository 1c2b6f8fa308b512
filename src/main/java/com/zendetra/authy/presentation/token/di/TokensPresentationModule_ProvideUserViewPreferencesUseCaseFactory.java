/*
 * Provides a UserViewPreferencesUseCase built by TokensPresentationModule.INSTANCE from a
 * UserPreferencesRepositoryContract. The static create wraps a repository provider, and get()
 * resolves it and delegates to the static provide method, which also serves callers that already
 * hold a repository.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.user.UserViewPreferencesUseCase;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideUserViewPreferencesUseCaseFactory implements Factory<UserViewPreferencesUseCase> {
  /**
   * Held as a Provider rather than an instance, so the repository is only resolved when get()
   * runs.
   */
  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  public TokensPresentationModule_ProvideUserViewPreferencesUseCaseFactory(
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public UserViewPreferencesUseCase get() {
    return provideUserViewPreferencesUseCase(userPreferencesRepositoryProvider.get());
  }

  public static TokensPresentationModule_ProvideUserViewPreferencesUseCaseFactory create(
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    return new TokensPresentationModule_ProvideUserViewPreferencesUseCaseFactory(userPreferencesRepositoryProvider);
  }

  public static UserViewPreferencesUseCase provideUserViewPreferencesUseCase(
      UserPreferencesRepositoryContract userPreferencesRepository) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideUserViewPreferencesUseCase(userPreferencesRepository));
  }
}
