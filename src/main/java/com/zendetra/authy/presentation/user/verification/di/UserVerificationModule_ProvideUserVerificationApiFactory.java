/*
 * Supplies UserVerificationApi through UserVerificationModule's provideUserVerificationApi. get()
 * resolves a Context, an OkHttpClient and an AccessTokenInterceptor from the providers given to
 * create(). It passes them to the static method, which calls the module's shared INSTANCE. This
 * binding takes no SignUpAuthenticationInterceptor, unlike the AuthenticatedUserRegistrationApi
 * binding from the same module.
 */
package com.zendetra.authy.presentation.user.verification.di;

import android.content.Context;

import com.zendetra.authy.api.apis.UserVerificationApi;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserVerificationModule_ProvideUserVerificationApiFactory implements Factory<UserVerificationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  public UserVerificationModule_ProvideUserVerificationApiFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  @Override
  public UserVerificationApi get() {
    // The three providers are asked once per call, in the order of the module method's parameters;
    // nothing is cached between calls.
    return provideUserVerificationApi(contextProvider.get(), okHttpClientProvider.get(), accessTokenInterceptorProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    return new UserVerificationModule_ProvideUserVerificationApiFactory(contextProvider, okHttpClientProvider, accessTokenInterceptorProvider);
  }

  public static UserVerificationApi provideUserVerificationApi(Context context,
      OkHttpClient okHttpClient, AccessTokenInterceptor accessTokenInterceptor) {
    // A null API from the module raises a NullPointerException here instead of reaching the data
    // source that consumes it.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationApi(context, okHttpClient, accessTokenInterceptor));
  }
}
