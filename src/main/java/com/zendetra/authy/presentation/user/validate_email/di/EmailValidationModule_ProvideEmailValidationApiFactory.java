/*
 * Builds the API client for the general email-validation flow. get() takes a Retrofit from its
 * provider and passes it to this module's provide method. It follows the same pattern as the
 * authenticated counterpart but calls a different module.
 */
package com.zendetra.authy.presentation.user.validate_email.di;

import com.zendetra.authy.api.apis.EmailValidationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EmailValidationModule_ProvideEmailValidationApiFactory implements Factory<EmailValidationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public EmailValidationModule_ProvideEmailValidationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailValidationApi get() {
    // The module is called on each request, and no instance is kept here.
    return provideEmailValidationApi(retrofitProvider.get());
  }

  public static EmailValidationModule_ProvideEmailValidationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EmailValidationModule_ProvideEmailValidationApiFactory(retrofitProvider);
  }

  public static EmailValidationApi provideEmailValidationApi(Retrofit retrofit) {
    // Throws if the module returns null, so the data source built from this API never receives a
    // null.
    return Preconditions.checkNotNullFromProvides(EmailValidationModule.INSTANCE.provideEmailValidationApi(retrofit));
  }
}
