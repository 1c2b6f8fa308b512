/*
 * Hands out the config-server Retrofit on demand. get() resolves a Context from the stored
 * provider and passes it to the static provideConfigServerRetrofit, which delegates to
 * NetworkModule.INSTANCE.
 */
package com.zendetra.authy.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideConfigServerRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConfigServerRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // The Context is fetched again on every call, and nothing in this class caches the resulting
    // Retrofit.
    return provideConfigServerRetrofit(contextProvider.get());
  }

  public static NetworkModule_ProvideConfigServerRetrofitFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConfigServerRetrofitFactory(contextProvider);
  }

  public static Retrofit provideConfigServerRetrofit(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConfigServerRetrofit(context));
  }
}
