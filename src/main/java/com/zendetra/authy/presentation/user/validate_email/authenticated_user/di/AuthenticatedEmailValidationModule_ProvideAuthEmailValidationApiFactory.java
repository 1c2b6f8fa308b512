/*
 * Builds the API client used for the authenticated email-validation flow. get() takes a Retrofit
 * instance from its provider and passes it to the module's provide method. The static create and
 * provide helpers let a component either keep a reusable factory or build the value directly.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di;

import com.zendetra.authy.api.apis.AuthenticatedEmailValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory implements Factory<AuthenticatedEmailValidationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticatedEmailValidationApi get() {
    // A new Retrofit is requested and the module called on each get(), since this class keeps no
    // cached result.
    return provideAuthEmailValidationApi(retrofitProvider.get());
  }

  public static AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory(retrofitProvider);
  }

  public static AuthenticatedEmailValidationApi provideAuthEmailValidationApi(Retrofit retrofit) {
    // A null return from the module fails here with an exception rather than reaching dependents,
    // whether reached through get() or called directly.
    return Preconditions.checkNotNullFromProvides(AuthenticatedEmailValidationModule.INSTANCE.provideAuthEmailValidationApi(retrofit));
  }
}
