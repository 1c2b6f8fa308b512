/*
 * Supplies a UserPreferencesRepositoryContract by asking three providers for a Context, a
 * TokenSelector and a FeatureFlagUsecase, and passing them to the module's
 * providesUserPreferencesRepository. The constructor and create only store the module and the
 * providers. Nothing happens until get runs.
 */
package com.zendetra.authy.user.di;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokenSelector;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvidesUserPreferencesRepositoryFactory implements Factory<UserPreferencesRepositoryContract> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TokenSelector> tokenSelectorProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  public UserModule_ProvidesUserPreferencesRepositoryFactory(UserModule module,
      Provider<Context> contextProvider, Provider<TokenSelector> tokenSelectorProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tokenSelectorProvider = tokenSelectorProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
  }

  @Override
  public UserPreferencesRepositoryContract get() {
    // Nothing is cached here, so each get queries all three providers again and calls the module
    // again. Whether callers share one repository depends on how this factory and its providers
    // are scoped.
    return providesUserPreferencesRepository(module, contextProvider.get(), tokenSelectorProvider.get(), featureFlagUseCaseProvider.get());
  }

  public static UserModule_ProvidesUserPreferencesRepositoryFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<TokenSelector> tokenSelectorProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    return new UserModule_ProvidesUserPreferencesRepositoryFactory(module, contextProvider, tokenSelectorProvider, featureFlagUseCaseProvider);
  }

  /**
   * Static form of the same provision, for callers that already hold the three inputs and want to
   * skip the providers.
   */
  public static UserPreferencesRepositoryContract providesUserPreferencesRepository(UserModule instance,
      Context context, TokenSelector tokenSelector, FeatureFlagUsecase featureFlagUseCase) {
    // checkNotNullFromProvides throws if the module returns null, so a null repository is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPreferencesRepository(context, tokenSelector, featureFlagUseCase));
  }
}
