/*
 * Supplies the JwtLocalStorage from an Android Context through
 * AnalyticsModule.INSTANCE.provideJwtLocalStorage. The JWT provider factory in this package takes
 * the result as its last input.
 */
package com.zendetra.analytics.di;

import android.content.Context;

import com.zendetra.analytics.repository.JwtLocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideJwtLocalStorageFactory implements Factory<JwtLocalStorage> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideJwtLocalStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JwtLocalStorage get() {
    return provideJwtLocalStorage(contextProvider.get());
  }

  public static AnalyticsModule_ProvideJwtLocalStorageFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideJwtLocalStorageFactory(contextProvider);
  }

  /**
   * The parameter is named appContext, but whatever Context the provider yields is passed to the
   * module unchanged. A null return from the module raises a NullPointerException.
   */
  public static JwtLocalStorage provideJwtLocalStorage(Context appContext) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideJwtLocalStorage(appContext));
  }
}
