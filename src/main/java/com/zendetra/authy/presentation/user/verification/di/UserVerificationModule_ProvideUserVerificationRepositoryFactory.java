/*
 * Supplies UserVerificationRepository by pairing a UserVerificationNetworkDataSource with a
 * TwilioVerificationHelper. UserVerificationModule provides both of these through the factories in
 * this package. get() fetches both values and passes them to the static
 * provideUserVerificationRepository, which calls the module's shared INSTANCE. The factory stores
 * only its two providers.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideUserVerificationRepositoryFactory implements Factory<UserVerificationRepository> {
  private final Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider;

  private final Provider<TwilioVerificationHelper> twilioVerificationHelperProvider;

  public UserVerificationModule_ProvideUserVerificationRepositoryFactory(
      Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider,
      Provider<TwilioVerificationHelper> twilioVerificationHelperProvider) {
    this.userVerificationNetworkDataSourceProvider = userVerificationNetworkDataSourceProvider;
    this.twilioVerificationHelperProvider = twilioVerificationHelperProvider;
  }

  @Override
  public UserVerificationRepository get() {
    // The data source is fetched before the helper, matching the module method's parameter order;
    // nothing is reused from earlier calls.
    return provideUserVerificationRepository(userVerificationNetworkDataSourceProvider.get(), twilioVerificationHelperProvider.get());
  }

  public static UserVerificationModule_ProvideUserVerificationRepositoryFactory create(
      Provider<UserVerificationNetworkDataSource> userVerificationNetworkDataSourceProvider,
      Provider<TwilioVerificationHelper> twilioVerificationHelperProvider) {
    return new UserVerificationModule_ProvideUserVerificationRepositoryFactory(userVerificationNetworkDataSourceProvider, twilioVerificationHelperProvider);
  }

  public static UserVerificationRepository provideUserVerificationRepository(
      UserVerificationNetworkDataSource userVerificationNetworkDataSource,
      TwilioVerificationHelper twilioVerificationHelper) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // of get() never receive a null repository.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationRepository(userVerificationNetworkDataSource, twilioVerificationHelper));
  }
}
