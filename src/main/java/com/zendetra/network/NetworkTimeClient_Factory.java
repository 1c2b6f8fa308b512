/*
 * Dagger factory for NetworkTimeClient, which is built from a NetworkTimeApi. The api provider is
 * stored at construction and resolved only in get(), which passes the result to newInstance.
 */
package com.zendetra.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkTimeClient_Factory implements Factory<NetworkTimeClient> {
  private final Provider<NetworkTimeApi> networkTimeApiProvider;

  public NetworkTimeClient_Factory(Provider<NetworkTimeApi> networkTimeApiProvider) {
    this.networkTimeApiProvider = networkTimeApiProvider;
  }

  @Override
  public NetworkTimeClient get() {
    // Each call returns a new NetworkTimeClient.
    return newInstance(networkTimeApiProvider.get());
  }

  public static NetworkTimeClient_Factory create(Provider<NetworkTimeApi> networkTimeApiProvider) {
    return new NetworkTimeClient_Factory(networkTimeApiProvider);
  }

  public static NetworkTimeClient newInstance(NetworkTimeApi networkTimeApi) {
    return new NetworkTimeClient(networkTimeApi);
  }
}
