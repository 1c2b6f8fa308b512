/*
 * Dagger factory that builds a Retrofit by handing the Context from its provider to
 * NetworkModule.provideApiKeyRetrofit on each get call, caching nothing itself.
 */
package com.zendetra.authy.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiKeyRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiKeyRetrofitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideApiKeyRetrofit(contextProvider.get());
  }

  public static NetworkModule_ProvideApiKeyRetrofitFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiKeyRetrofitFactory(contextProvider);
  }

  public static Retrofit provideApiKeyRetrofit(Context context) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiKeyRetrofit(context));
  }
}
