/*
 * Supplies RemoteConfigRepository instances built around the list of RemoteConfigProvider entries
 * bound in the graph, fetched from the provider on each get.
 */
package com.zendetra.common.feature_flag.repository;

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
    // The list object is handed to the repository exactly as the provider returned it; this
    // factory makes no copy.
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
