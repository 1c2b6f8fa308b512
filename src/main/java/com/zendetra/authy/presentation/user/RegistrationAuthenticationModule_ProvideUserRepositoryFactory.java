/*
 * Supplies the UserRegistrationRepository from a registration network data source, the sign-up
 * local data source and an AnalyticsInfoStorage. get() resolves those providers in that order and
 * passes them to the static provideUserRepository. That method forwards them to the
 * RegistrationAuthenticationModule singleton and rejects a null result. The repository type built
 * here is in turn a dependency of the sign-up authentication interceptor factory.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.storage.AnalyticsInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideUserRepositoryFactory implements Factory<UserRegistrationRepository> {
  private final Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider;

  /**
   * The interceptor factory also takes this local data source type. One instance is shared between
   * the two only if the provider behind both is scoped.
   */
  private final Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  public RegistrationAuthenticationModule_ProvideUserRepositoryFactory(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider) {
    this.userRegistrationNetworkDataSourceProvider = userRegistrationNetworkDataSourceProvider;
    this.signUpRegistrationLocalDataSourceProvider = signUpRegistrationLocalDataSourceProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
  }

  @Override
  public UserRegistrationRepository get() {
    // Arguments are evaluated left to right: network source, then local source, then storage. An
    // exception from any provider aborts the call before the module method runs.
    return provideUserRepository(userRegistrationNetworkDataSourceProvider.get(), signUpRegistrationLocalDataSourceProvider.get(), analyticsInfoStorageProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideUserRepositoryFactory create(
      Provider<UserRegistrationNetworkDataSource> userRegistrationNetworkDataSourceProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider) {
    return new RegistrationAuthenticationModule_ProvideUserRepositoryFactory(userRegistrationNetworkDataSourceProvider, signUpRegistrationLocalDataSourceProvider, analyticsInfoStorageProvider);
  }

  public static UserRegistrationRepository provideUserRepository(
      UserRegistrationNetworkDataSource userRegistrationNetworkDataSource,
      SignUpRegistrationLocalDataSource signUpRegistrationLocalDataSource,
      AnalyticsInfoStorage analyticsInfoStorage) {
    // Throws a NullPointerException when the module returns null, so get() never yields a null
    // repository.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideUserRepository(userRegistrationNetworkDataSource, signUpRegistrationLocalDataSource, analyticsInfoStorage));
  }
}
