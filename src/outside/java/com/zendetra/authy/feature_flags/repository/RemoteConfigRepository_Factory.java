/*
 * Creates RemoteConfigRepository objects from a list of RemoteConfigProvider. get() fetches the
 * list from its provider on each call and wraps it in a new repository through newInstance.
 */
package com.zendetra.authy.feature_flags.repository;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
  private final Provider<List<RemoteConfigProvider>> providersProvider;

  public RemoteConfigRepository_Factory(
      Provider<List<RemoteConfigProvider>> providersProvider) {
    this.providersProvider = providersProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Each repository receives the list the provider returns at that moment. Two calls share one
    // list only if that binding returns the same instance.
    return newInstance(providersProvider.get());
  }

  public static RemoteConfigRepository_Factory create(
      Provider<List<RemoteConfigProvider>> providersProvider) {
    return new RemoteConfigRepository_Factory(providersProvider);
  }

  public static RemoteConfigRepository newInstance(List<RemoteConfigProvider> providers) {
    return new RemoteConfigRepository(providers);
  }
}
