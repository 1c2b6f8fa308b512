/*
 * Builds a TokenAssetsHelper from an Android Context. get() resolves the Context and delegates
 * through the static provide method to TokenModule.INSTANCE, which must not return null.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.data.token.repository.TokenAssetsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideTokenAssetsHelperFactory implements Factory<TokenAssetsHelper> {
  private final Provider<Context> contextProvider;

  public TokenModule_ProvideTokenAssetsHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenAssetsHelper get() {
    // The Context is fetched per call, not held.
    return provideTokenAssetsHelper(contextProvider.get());
  }

  public static TokenModule_ProvideTokenAssetsHelperFactory create(
      Provider<Context> contextProvider) {
    return new TokenModule_ProvideTokenAssetsHelperFactory(contextProvider);
  }

  public static TokenAssetsHelper provideTokenAssetsHelper(Context context) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideTokenAssetsHelper(context));
  }
}
