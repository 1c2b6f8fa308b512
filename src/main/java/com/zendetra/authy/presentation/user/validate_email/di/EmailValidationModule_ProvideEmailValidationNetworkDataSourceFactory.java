/*
 * Produces the network data source for the general email-validation flow. It takes the API type
 * returned by the API factory in this package and passes it to the module's provide method. get()
 * resolves the API lazily through its provider, and the static helper serves callers that already
 * hold an API. Each call goes back to the module.
 */
package com.zendetra.authy.presentation.user.validate_email.di;

import com.zendetra.authy.api.apis.EmailValidationApi;
import com.zendetra.authy.data.user.verification.datasource.EmailValidationNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory implements Factory<EmailValidationNetworkDataSource> {
  private final Provider<EmailValidationApi> emailValidationApiProvider;

  public EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory(
      Provider<EmailValidationApi> emailValidationApiProvider) {
    // Only the provider is stored, so no API is created until the first get().
    this.emailValidationApiProvider = emailValidationApiProvider;
  }

  @Override
  public EmailValidationNetworkDataSource get() {
    // This is the middle step of the chain: the API resolved here becomes the data source that the
    // repository factory consumes.
    return provideEmailValidationNetworkDataSource(emailValidationApiProvider.get());
  }

  public static EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory create(
      Provider<EmailValidationApi> emailValidationApiProvider) {
    return new EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory(emailValidationApiProvider);
  }

  public static EmailValidationNetworkDataSource provideEmailValidationNetworkDataSource(
      EmailValidationApi emailValidationApi) {
    // A null from the module is turned into an exception at this point rather than surfacing later
    // in the repository.
    return Preconditions.checkNotNullFromProvides(EmailValidationModule.INSTANCE.provideEmailValidationNetworkDataSource(emailValidationApi));
  }
}
