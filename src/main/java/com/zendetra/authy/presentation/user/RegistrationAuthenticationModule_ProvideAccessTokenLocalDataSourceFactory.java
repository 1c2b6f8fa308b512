/*
 * Supplies an AccessTokenLocalDataSource built from an Android Context. get() resolves the Context
 * from its provider on every call and passes it through the static helper to the module's
 * provideAccessTokenLocalDataSource, so this class caches no instance itself.
 */
package com.zendetra.authy.presentation.user;

import android.content.Context;

import com.zendetra.authy.data.access_token.AccessTokenLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideAccessTokenLocalDataSourceFactory implements Factory<AccessTokenLocalDataSource> {
  private final Provider<Context> contextProvider;

  public RegistrationAuthenticationModule_ProvideAccessTokenLocalDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessTokenLocalDataSource get() {
    return provideAccessTokenLocalDataSource(contextProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideAccessTokenLocalDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new RegistrationAuthenticationModule_ProvideAccessTokenLocalDataSourceFactory(contextProvider);
  }

  /**
   * Being static, this lets a caller that already holds a Context build the data source without a
   * factory instance. A null from the module fails here with a NullPointerException.
   */
  public static AccessTokenLocalDataSource provideAccessTokenLocalDataSource(Context context) {
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideAccessTokenLocalDataSource(context));
  }
}
