/*
 * Assembles a RegisterPushTokenUseCase from six collaborators: push token storage, a
 * FirebaseManager, device and user repositories, an analytics controller and a
 * GoogleServicesManager. The constructor and create() just store six providers, so none of those
 * objects is resolved until get() runs. get() resolves them in that order and hands them to
 * DeviceModule through the static provide method, which null-checks the result.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.device.use_case.RegisterPushTokenUseCase;
import com.zendetra.authy.storage.PushTokenStorage;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.GoogleServicesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideRegisterPushTokenUseCaseFactory implements Factory<RegisterPushTokenUseCase> {
  private final Provider<PushTokenStorage> storageProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<GoogleServicesManager> googleServicesManagerProvider;

  /**
   * Adding or removing a dependency means changing this constructor, create(), get() and the
   * static method together, since get() passes resolved values in the module method's parameter
   * order.
   */
  public DeviceModule_ProvideRegisterPushTokenUseCaseFactory(
      Provider<PushTokenStorage> storageProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<GoogleServicesManager> googleServicesManagerProvider) {
    this.storageProvider = storageProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.googleServicesManagerProvider = googleServicesManagerProvider;
  }

  @Override
  public RegisterPushTokenUseCase get() {
    // All six provider lookups run left to right before the module is called. If any lookup
    // throws, no use case is built.
    return provideRegisterPushTokenUseCase(storageProvider.get(), firebaseManagerProvider.get(), deviceRepositoryProvider.get(), userRepositoryProvider.get(), analyticsControllerProvider.get(), googleServicesManagerProvider.get());
  }

  public static DeviceModule_ProvideRegisterPushTokenUseCaseFactory create(
      Provider<PushTokenStorage> storageProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<GoogleServicesManager> googleServicesManagerProvider) {
    return new DeviceModule_ProvideRegisterPushTokenUseCaseFactory(storageProvider, firebaseManagerProvider, deviceRepositoryProvider, userRepositoryProvider, analyticsControllerProvider, googleServicesManagerProvider);
  }

  public static RegisterPushTokenUseCase provideRegisterPushTokenUseCase(
      PushTokenStorage storage, FirebaseManager firebaseManager,
      DeviceRepository deviceRepository, UserRepository userRepository,
      AnalyticsController analyticsController, GoogleServicesManager googleServicesManager) {
    // Passing already-built instances here skips the providers entirely. A null from the module
    // surfaces as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideRegisterPushTokenUseCase(storage, firebaseManager, deviceRepository, userRepository, analyticsController, googleServicesManager));
  }
}
