/*
 * Creates the repository for the general email-validation flow. It takes the network data source
 * built by the sibling factory and passes it to the module's provide method. get() resolves the
 * data source lazily, and the static helper applies the same null check for direct callers.
 * Together with the API and data source factories, this takes a Retrofit instance up to the
 * repository.
 */
package com.zendetra.authy.presentation.user.validate_email.di;

import com.zendetra.authy.data.user.verification.datasource.EmailValidationNetworkDataSource;
import com.zendetra.authy.data.user.verification.repository.EmailValidationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailValidationModule_ProvideEmailValidationRepositoryFactory implements Factory<EmailValidationRepository> {
  private final Provider<EmailValidationNetworkDataSource> emailValidationNetworkDataSourceProvider;

  public EmailValidationModule_ProvideEmailValidationRepositoryFactory(
      Provider<EmailValidationNetworkDataSource> emailValidationNetworkDataSourceProvider) {
    // The provider is kept so that building this factory triggers no network setup until get() is
    // called.
    this.emailValidationNetworkDataSourceProvider = emailValidationNetworkDataSourceProvider;
  }

  @Override
  public EmailValidationRepository get() {
    // The data source is requested anew on every call, so any sharing comes from the provider's
    // scope, not from this class.
    return provideEmailValidationRepository(emailValidationNetworkDataSourceProvider.get());
  }

  public static EmailValidationModule_ProvideEmailValidationRepositoryFactory create(
      Provider<EmailValidationNetworkDataSource> emailValidationNetworkDataSourceProvider) {
    return new EmailValidationModule_ProvideEmailValidationRepositoryFactory(emailValidationNetworkDataSourceProvider);
  }

  public static EmailValidationRepository provideEmailValidationRepository(
      EmailValidationNetworkDataSource emailValidationNetworkDataSource) {
    // The repository returned from here is never null: a null from the module throws an exception
    // instead.
    return Preconditions.checkNotNullFromProvides(EmailValidationModule.INSTANCE.provideEmailValidationRepository(emailValidationNetworkDataSource));
  }
}
