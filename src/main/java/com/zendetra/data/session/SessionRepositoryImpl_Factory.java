/*
 * Creates SessionRepositoryImpl objects from a SharedPreferences taken from the injected provider.
 * Nothing here caches the result, so each get() call constructs a new repository.
 */
package com.zendetra.data.session;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
  /**
   * Resolved on every get(), so each repository receives whatever SharedPreferences the provider
   * returns then.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionRepositoryImpl get() {
    return newInstance(preferencesProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SessionRepositoryImpl_Factory(preferencesProvider);
  }

  /**
   * A constructor call cannot yield null, so unlike the module-backed factories no not-null check
   * wraps this result.
   */
  public static SessionRepositoryImpl newInstance(SharedPreferences preferences) {
    return new SessionRepositoryImpl(preferences);
  }
}
