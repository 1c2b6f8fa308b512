/*
 * Dagger factory that builds a TimeCorrectorRemoteDataSourceImpl around a NetworkTimeClient taken
 * from its provider on each get. newInstance builds one directly from a client already in hand.
 */
package com.zendetra.data.time_corrector;

import com.zendetra.network.NetworkTimeClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeCorrectorRemoteDataSourceImpl_Factory implements Factory<TimeCorrectorRemoteDataSourceImpl> {
  private final Provider<NetworkTimeClient> networkTimeClientProvider;

  public TimeCorrectorRemoteDataSourceImpl_Factory(Provider<NetworkTimeClient> networkTimeClientProvider) {
    this.networkTimeClientProvider = networkTimeClientProvider;
  }

  @Override
  public TimeCorrectorRemoteDataSourceImpl get() {
    // Nothing is cached: every get yields a new data source, and whether the client is shared
    // depends on its provider.
    return newInstance(networkTimeClientProvider.get());
  }

  public static TimeCorrectorRemoteDataSourceImpl_Factory create(Provider<NetworkTimeClient> networkTimeClientProvider) {
    return new TimeCorrectorRemoteDataSourceImpl_Factory(networkTimeClientProvider);
  }

  public static TimeCorrectorRemoteDataSourceImpl newInstance(NetworkTimeClient networkTimeClient) {
    return new TimeCorrectorRemoteDataSourceImpl(networkTimeClient);
  }
}
