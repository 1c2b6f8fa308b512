/*
 * Supplies an OkHttpClient from NetworkModule.INSTANCE.provideOkHttpClientWithNoInterceptors. That
 * method takes no arguments, so one factory object is shared by all create calls.
 */
package com.zendetra.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientWithNoInterceptorsFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    // Each get calls the module method again; this factory keeps no client of its own.
    return provideOkHttpClientWithNoInterceptors();
  }

  public static NetworkModule_ProvideOkHttpClientWithNoInterceptorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClientWithNoInterceptors() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientWithNoInterceptors());
  }

  /**
   * The holder is initialized on first access to INSTANCE, which gives a lazily built single
   * factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideOkHttpClientWithNoInterceptorsFactory INSTANCE = new NetworkModule_ProvideOkHttpClientWithNoInterceptorsFactory();
  }
}
