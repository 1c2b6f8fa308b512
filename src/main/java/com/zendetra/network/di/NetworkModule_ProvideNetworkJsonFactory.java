/*
 * Supplies the Json instance from NetworkModule.INSTANCE.provideNetworkJson. This is the value
 * that the Retrofit builder factories in this package request through their Provider<Json>.
 */
package com.zendetra.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvideNetworkJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideNetworkJson();
  }

  public static NetworkModule_ProvideNetworkJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideNetworkJson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkJson());
  }

  /**
   * The holder class is initialized only on first access, so create lazily builds one factory and
   * hands out the same one each time.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideNetworkJsonFactory INSTANCE = new NetworkModule_ProvideNetworkJsonFactory();
  }
}
