/*
 * Dagger factory that builds the Retrofit for registration calls by passing an
 * AccessTokenInterceptor and a Context from its providers to
 * NetworkModule.provideRegistrationRetrofit. Each get resolves both providers, interceptor first,
 * and asks the module for a new result.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRegistrationRetrofitFactory implements Factory<Retrofit> {
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideRegistrationRetrofitFactory(
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<Context> contextProvider) {
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRegistrationRetrofit(accessTokenInterceptorProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvideRegistrationRetrofitFactory create(
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideRegistrationRetrofitFactory(accessTokenInterceptorProvider, contextProvider);
  }

  public static Retrofit provideRegistrationRetrofit(AccessTokenInterceptor accessTokenInterceptor,
      Context context) {
    // Arguments reach the module in its declared order, interceptor then context; a null return is
    // turned into a NullPointerException by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRegistrationRetrofit(accessTokenInterceptor, context));
  }
}
