/*
 * Supplies a UserVerificationUseCase to Dagger's object graph by taking ten dependencies from
 * their providers and passing them to UserVerificationModule's provider method. The instance
 * method get resolves every provider on each call. The static create only wraps the providers and
 * resolves none of them, so building this factory fetches no dependency. The static
 * provideUserVerificationUseCase accepts ready instances, so a caller that already holds them can
 * skip the providers, and it rejects a null result from the module.
 */
package com.zendetra.authy.presentation.user.verification.di;

import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;
import com.zendetra.authy.domain.device_invalidation.DeviceRestorationUseCase;
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.models.AuthyDataProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.util.Countdown;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserVerificationModule_ProvideUserVerificationUseCaseFactory implements Factory<UserVerificationUseCase> {
  /**
   * Each field holds a provider rather than an instance, so nothing is fetched until get runs and
   * each binding keeps its own scope and lifetime rules.
   */
  private final Provider<UserVerificationRepository> userVerificationRepositoryProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  private final Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider;

  private final Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<Countdown> countdownProvider;

  /**
   * Holds the SignUpRegistrationLocalDataSource provider, which get passes as the seventh
   * argument, the same position the module method declares for it.
   */
  private final Provider<SignUpRegistrationLocalDataSource> signUpAuthenticationLocalDataSourceProvider;

  private final Provider<DeviceRestorationUseCase> deviceRestorationUseCaseProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider;

  /**
   * Only stores the providers. Every parameter has a distinct type, so passing them out of order
   * fails to compile rather than wiring the wrong dependency.
   */
  public UserVerificationModule_ProvideUserVerificationUseCaseFactory(
      Provider<UserVerificationRepository> userVerificationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider,
      Provider<UserIdProvider> userIdProvider, Provider<Countdown> countdownProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpAuthenticationLocalDataSourceProvider,
      Provider<DeviceRestorationUseCase> deviceRestorationUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider) {
    this.userVerificationRepositoryProvider = userVerificationRepositoryProvider;
    this.deviceHelperProvider = deviceHelperProvider;
    this.twilioVerificationBroadcastReceiverProvider = twilioVerificationBroadcastReceiverProvider;
    this.authyDataProviderFactoryProvider = authyDataProviderFactoryProvider;
    this.userIdProvider = userIdProvider;
    this.countdownProvider = countdownProvider;
    this.signUpAuthenticationLocalDataSourceProvider = signUpAuthenticationLocalDataSourceProvider;
    this.deviceRestorationUseCaseProvider = deviceRestorationUseCaseProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.masterTokenStorageCoordinatorProvider = masterTokenStorageCoordinatorProvider;
  }

  @Override
  public UserVerificationUseCase get() {
    // Calls each provider's get in argument order, so an unscoped binding yields a fresh instance
    // on every call, and a failing provider throws here before the module method runs.
    return provideUserVerificationUseCase(userVerificationRepositoryProvider.get(), deviceHelperProvider.get(), twilioVerificationBroadcastReceiverProvider.get(), authyDataProviderFactoryProvider.get(), userIdProvider.get(), countdownProvider.get(), signUpAuthenticationLocalDataSourceProvider.get(), deviceRestorationUseCaseProvider.get(), featureFlagUsecaseProvider.get(), masterTokenStorageCoordinatorProvider.get());
  }

  /**
   * Static entry point that builds this factory from the same ten providers, forwarding them to
   * the constructor unchanged.
   */
  public static UserVerificationModule_ProvideUserVerificationUseCaseFactory create(
      Provider<UserVerificationRepository> userVerificationRepositoryProvider,
      Provider<DeviceHelper2> deviceHelperProvider,
      Provider<TwilioVerificationBroadcastReceiver> twilioVerificationBroadcastReceiverProvider,
      Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider,
      Provider<UserIdProvider> userIdProvider, Provider<Countdown> countdownProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpAuthenticationLocalDataSourceProvider,
      Provider<DeviceRestorationUseCase> deviceRestorationUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenStorageCoordinatorProvider) {
    return new UserVerificationModule_ProvideUserVerificationUseCaseFactory(userVerificationRepositoryProvider, deviceHelperProvider, twilioVerificationBroadcastReceiverProvider, authyDataProviderFactoryProvider, userIdProvider, countdownProvider, signUpAuthenticationLocalDataSourceProvider, deviceRestorationUseCaseProvider, featureFlagUsecaseProvider, masterTokenStorageCoordinatorProvider);
  }

  /**
   * Takes already-built instances, so no provider is consulted; get reaches the module through
   * this method with the values it resolved.
   */
  public static UserVerificationUseCase provideUserVerificationUseCase(
      UserVerificationRepository userVerificationRepository, DeviceHelper2 deviceHelper,
      TwilioVerificationBroadcastReceiver twilioVerificationBroadcastReceiver,
      AuthyDataProvider.Factory authyDataProvider, UserIdProvider userIdProvider,
      Countdown countdown, SignUpRegistrationLocalDataSource signUpAuthenticationLocalDataSource,
      DeviceRestorationUseCase deviceRestorationUseCase, FeatureFlagUsecase featureFlagUsecase,
      MasterTokenStorageCoordinator masterTokenStorageCoordinator) {
    // Delegates to the single UserVerificationModule.INSTANCE. checkNotNullFromProvides throws a
    // NullPointerException if the module method returns null, so neither this method nor get ever
    // hands out null.
    return Preconditions.checkNotNullFromProvides(UserVerificationModule.INSTANCE.provideUserVerificationUseCase(userVerificationRepository, deviceHelper, twilioVerificationBroadcastReceiver, authyDataProvider, userIdProvider, countdown, signUpAuthenticationLocalDataSource, deviceRestorationUseCase, featureFlagUsecase, masterTokenStorageCoordinator));
  }
}
