/*
 * Builds a LoadCustomLogoUseCase from a ConfigLoader. get() resolves the loader and hands it to
 * the static provide method, which delegates to TokenModule.INSTANCE and rejects a null result.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.domain.token.use_case.LoadCustomLogoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideLoadCustomLogoUseCaseFactory implements Factory<LoadCustomLogoUseCase> {
  private final Provider<ConfigLoader> configLoaderProvider;

  public TokenModule_ProvideLoadCustomLogoUseCaseFactory(
      Provider<ConfigLoader> configLoaderProvider) {
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public LoadCustomLogoUseCase get() {
    // The ConfigLoader is fetched fresh from its provider on each call.
    return provideLoadCustomLogoUseCase(configLoaderProvider.get());
  }

  public static TokenModule_ProvideLoadCustomLogoUseCaseFactory create(
      Provider<ConfigLoader> configLoaderProvider) {
    return new TokenModule_ProvideLoadCustomLogoUseCaseFactory(configLoaderProvider);
  }

  public static LoadCustomLogoUseCase provideLoadCustomLogoUseCase(ConfigLoader configLoader) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideLoadCustomLogoUseCase(configLoader));
  }
}
