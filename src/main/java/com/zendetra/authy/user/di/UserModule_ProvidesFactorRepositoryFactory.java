/*
 * Supplies a UserPreferencesRepositoryContract to the injector by calling the user module's
 * providesFactorRepository with a context, token selector and feature flag use case. Each get call
 * pulls fresh values from all three providers and asks the module again, so any reuse of the
 * result depends on how this factory is wrapped or scoped. The static create method and the
 * constructor build the same factory. The static providesFactorRepository lets the module method
 * be called without a factory.
 */
package com.zendetra.authy.user.di;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokenSelector;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProvidesFactorRepositoryFactory implements Factory<UserPreferencesRepositoryContract> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TokenSelector> tokenSelectorProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public UserModule_ProvidesFactorRepositoryFactory(UserModule module,
      Provider<Context> contextProvider, Provider<TokenSelector> tokenSelectorProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tokenSelectorProvider = tokenSelectorProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  @Override
  public UserPreferencesRepositoryContract get() {
    return providesFactorRepository(module, contextProvider.get(), tokenSelectorProvider.get(), featureFlagUsecaseProvider.get());
  }

  public static UserModule_ProvidesFactorRepositoryFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<TokenSelector> tokenSelectorProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new UserModule_ProvidesFactorRepositoryFactory(module, contextProvider, tokenSelectorProvider, featureFlagUsecaseProvider);
  }

  public static UserPreferencesRepositoryContract providesFactorRepository(UserModule instance,
      Context context, TokenSelector tokenSelector, FeatureFlagUsecase featureFlagUsecase) {
    // If the module returns null, the check throws an exception here instead of passing the null
    // on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesFactorRepository(context, tokenSelector, featureFlagUsecase));
  }
}
