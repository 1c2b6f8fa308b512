/*
 * Dagger factory that builds an AuthyTokenLocalDataSource by handing a SharedPreferences, fetched
 * from its provider, to the module's provideAuthyTokenLocalDataSource. The result passes through
 * checkNotNullFromProvides, so a null from the module fails at once instead of reaching the
 * classes that inject it.
 */
package com.zendetra.data.authy_token.di;

import android.content.SharedPreferences;

import com.zendetra.data.authy_token.AuthyTokenLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthyTokenDataModule_ProvideAuthyTokenLocalDataSourceFactory implements Factory<AuthyTokenLocalDataSource> {
  private final AuthyTokenDataModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthyTokenDataModule_ProvideAuthyTokenLocalDataSourceFactory(AuthyTokenDataModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthyTokenLocalDataSource get() {
    // No instance is kept here: each get calls the provider and the module again.
    return provideAuthyTokenLocalDataSource(module, sharedPreferencesProvider.get());
  }

  public static AuthyTokenDataModule_ProvideAuthyTokenLocalDataSourceFactory create(
      AuthyTokenDataModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthyTokenDataModule_ProvideAuthyTokenLocalDataSourceFactory(module, sharedPreferencesProvider);
  }

  /**
   * Static form that needs no factory object; it still throws if the module returns null.
   */
  public static AuthyTokenLocalDataSource provideAuthyTokenLocalDataSource(
      AuthyTokenDataModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthyTokenLocalDataSource(sharedPreferences));
  }
}
