/*
 * Dagger factory that supplies the SharedPreferences the module builds from a Context. Each get
 * pulls a Context from its provider and passes it to provideAuthyTokenStorage, and
 * checkNotNullFromProvides turns a null result into an exception.
 */
package com.zendetra.data.authy_token.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyTokenDataModule_ProvideAuthyTokenStorageFactory implements Factory<SharedPreferences> {
  private final AuthyTokenDataModule module;

  private final Provider<Context> contextProvider;

  public AuthyTokenDataModule_ProvideAuthyTokenStorageFactory(AuthyTokenDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is read when get is called, so the module sees whatever the provider yields at
    // that moment.
    return provideAuthyTokenStorage(module, contextProvider.get());
  }

  public static AuthyTokenDataModule_ProvideAuthyTokenStorageFactory create(
      AuthyTokenDataModule module, Provider<Context> contextProvider) {
    return new AuthyTokenDataModule_ProvideAuthyTokenStorageFactory(module, contextProvider);
  }

  public static SharedPreferences provideAuthyTokenStorage(AuthyTokenDataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthyTokenStorage(context));
  }
}
