/*
 * Supplies AuthenticatedUserRegistrationApi by delegating to UserVerificationModule. get()
 * resolves a Context, an OkHttpClient, a SignUpAuthenticationInterceptor and an
 * AccessTokenInterceptor from their providers. It hands them to the static
 * provideAuthenticatedUserRegistrationApi, which calls the module's shared INSTANCE and rejects a
 * null result. create() is how the component supplies the four providers, and the factory keeps no
 * API between calls.
 */
package com.zendetra.authy.presentation.user.verification.di;

import android.content.Context;

import com.zendetra.authy.api.apis.AuthenticatedUserRegistrationApi;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory implements Factory<AuthenticatedUserRegistrationApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SignUpAuthenticationInterceptor> signUpAuthenticationInterceptorProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  public UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SignUpAuthenticationInterceptor> signUpAuthenticationInterceptorProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.signUpAuthenticationInterceptorProvider = signUpAuthenticationInterceptorProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  @Override
  public AuthenticatedUserRegistrationApi get() {
    // The four providers are queried once per call, in parameter order, so an exception from one
    // provider ends the lookup before the later ones are asked.
    return provideAuthenticatedUserRegistrationApi(contextProvider.get(), okHttpClientProvider.get(), signUpAuthenticationInterceptorProvider.get(), accessTokenInterceptorProvider.get());
  }

  public static UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SignUpAuthenticationInterceptor> signUpAuthenticationInterceptorProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    return new UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory(contextProvider, okHttpClientProvider, signUpAuthenticationInterceptorProvider, accessTokenInterceptorProvider);
  }

  public static AuthenticatedUserRegistrationApi provideAuthenticatedUserRegistrationApi(
      Context context, OkHttpClient okHttpClient,
      SignUpAuthenticationInterceptor signUpAuthenticationInterceptor,
      AccessTokenInterceptor accessTokenInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller gets either a non-null API or an exception, never null.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideAuthenticatedUserRegistrationApi(context, okHttpClient, signUpAuthenticationInterceptor, accessTokenInterceptor));
  }
}
