/*
 * Builds the UserRegistrationApi for Dagger by handing a Context and an OkHttpClient to
 * RegistrationModule.INSTANCE.provideRegistrationApi. get() pulls both dependencies from their
 * providers on each call and routes through the static provideRegistrationApi, which rejects a
 * null module result.
 */
package com.zendetra.authy.presentation.user.registration.di;

import android.content.Context;

import com.zendetra.authy.api.apis.UserRegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RegistrationModule_ProvideRegistrationApiFactory implements Factory<UserRegistrationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RegistrationModule_ProvideRegistrationApiFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserRegistrationApi get() {
    // Both providers are queried on every get(), so whether the Context and client are shared
    // depends on how those providers are scoped.
    return provideRegistrationApi(contextProvider.get(), okHttpClientProvider.get());
  }

  public static RegistrationModule_ProvideRegistrationApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new RegistrationModule_ProvideRegistrationApiFactory(contextProvider, okHttpClientProvider);
  }

  public static UserRegistrationApi provideRegistrationApi(Context context,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, instead of passing null
    // on to callers.
    return Preconditions.checkNotNullFromProvides(RegistrationModule.INSTANCE.provideRegistrationApi(context, okHttpClient));
  }
}
