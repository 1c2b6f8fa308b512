/*
 * Builds a TokenAssetsKeyStoreWrapper from an Android Context by forwarding to
 * TokenModule.INSTANCE. The result feeds TokenModule_ProvideTokenAssetsDownloaderFactory, which
 * takes this type as an input.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.data.token.repository.TokenAssetsKeyStoreWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideTokenAssetsKeyStoreWrapperFactory implements Factory<TokenAssetsKeyStoreWrapper> {
  private final Provider<Context> contextProvider;

  public TokenModule_ProvideTokenAssetsKeyStoreWrapperFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenAssetsKeyStoreWrapper get() {
    // Each call resolves the Context again; the factory stores only the provider.
    return provideTokenAssetsKeyStoreWrapper(contextProvider.get());
  }

  public static TokenModule_ProvideTokenAssetsKeyStoreWrapperFactory create(
      Provider<Context> contextProvider) {
    return new TokenModule_ProvideTokenAssetsKeyStoreWrapperFactory(contextProvider);
  }

  public static TokenAssetsKeyStoreWrapper provideTokenAssetsKeyStoreWrapper(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenAssetsKeyStoreWrapper(context));
  }
}
