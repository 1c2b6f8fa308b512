/*
 * Creates RegistrationInputPhoneNumberViewModel from eight dependencies, each held as a Provider
 * and resolved only when get is called. get reads all eight providers in a fixed order and passes
 * the results to newInstance, the only place in this class that calls the view model constructor.
 * The public constructor and create just store the providers. The state machine arrives as a
 * factory rather than a built machine, so the view model chooses when to build one and which
 * ThreadUtil to give it.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.access_token.WarmIntegrityTokenUseCase;
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager;
import com.zendetra.authy.domain.risk.DeviceRiskInitializationUseCase;
import com.zendetra.authy.domain.risk.IsDeviceRiskEnabledUseCase;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberViewModel_Factory implements Factory<RegistrationInputPhoneNumberViewModel> {
  /**
   * This supplies the assisted factory for the state machine, not the machine itself, because a
   * machine also needs a ThreadUtil that none of these providers supplies.
   */
  private final Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  private final Provider<DeviceAttestationManager> deviceAttestationManagerProvider;

  private final Provider<DeviceRiskInitializationUseCase> deviceRiskInitializationUseCaseProvider;

  private final Provider<IsDeviceRiskEnabledUseCase> isDeviceRiskEnabledUseCaseProvider;

  private final Provider<WarmIntegrityTokenUseCase> warmIntegrityTokenUseCaseProvider;

  /**
   * Each provider is only stored, never read, so building this factory constructs no dependencies.
   * A provider that would fail does so only once get is called.
   */
  public RegistrationInputPhoneNumberViewModel_Factory(
      Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<DeviceRiskInitializationUseCase> deviceRiskInitializationUseCaseProvider,
      Provider<IsDeviceRiskEnabledUseCase> isDeviceRiskEnabledUseCaseProvider,
      Provider<WarmIntegrityTokenUseCase> warmIntegrityTokenUseCaseProvider) {
    this.registrationInputPhoneNumberStateMachineFactoryProvider = registrationInputPhoneNumberStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.deviceAttestationManagerProvider = deviceAttestationManagerProvider;
    this.deviceRiskInitializationUseCaseProvider = deviceRiskInitializationUseCaseProvider;
    this.isDeviceRiskEnabledUseCaseProvider = isDeviceRiskEnabledUseCaseProvider;
    this.warmIntegrityTokenUseCaseProvider = warmIntegrityTokenUseCaseProvider;
  }

  /**
   * Every call reads all eight providers again and builds a new view model. Nothing is cached in
   * this class, so any reuse of the dependencies comes from how each provider is bound.
   */
  @Override
  public RegistrationInputPhoneNumberViewModel get() {
    return newInstance(registrationInputPhoneNumberStateMachineFactoryProvider.get(), analyticsControllerProvider.get(), configRepositoryProvider.get(), analyticsInfoStorageProvider.get(), deviceAttestationManagerProvider.get(), deviceRiskInitializationUseCaseProvider.get(), isDeviceRiskEnabledUseCaseProvider.get(), warmIntegrityTokenUseCaseProvider.get());
  }

  /**
   * This is the same as calling the constructor, and the eight providers are stored in the same
   * order. No provider is read here.
   */
  public static RegistrationInputPhoneNumberViewModel_Factory create(
      Provider<RegistrationInputPhoneNumberStateMachine.Factory> registrationInputPhoneNumberStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<DeviceAttestationManager> deviceAttestationManagerProvider,
      Provider<DeviceRiskInitializationUseCase> deviceRiskInitializationUseCaseProvider,
      Provider<IsDeviceRiskEnabledUseCase> isDeviceRiskEnabledUseCaseProvider,
      Provider<WarmIntegrityTokenUseCase> warmIntegrityTokenUseCaseProvider) {
    return new RegistrationInputPhoneNumberViewModel_Factory(registrationInputPhoneNumberStateMachineFactoryProvider, analyticsControllerProvider, configRepositoryProvider, analyticsInfoStorageProvider, deviceAttestationManagerProvider, deviceRiskInitializationUseCaseProvider, isDeviceRiskEnabledUseCaseProvider, warmIntegrityTokenUseCaseProvider);
  }

  /**
   * Arguments follow the view model constructor's order. Adding a dependency means changing the
   * fields, the constructor, create, get and this method together, keeping one order throughout.
   */
  public static RegistrationInputPhoneNumberViewModel newInstance(
      RegistrationInputPhoneNumberStateMachine.Factory registrationInputPhoneNumberStateMachineFactory,
      AnalyticsController analyticsController, RemoteConfigRepository configRepository,
      AnalyticsInfoStorage analyticsInfoStorage,
      DeviceAttestationManager deviceAttestationManager,
      DeviceRiskInitializationUseCase deviceRiskInitializationUseCase,
      IsDeviceRiskEnabledUseCase isDeviceRiskEnabledUseCase,
      WarmIntegrityTokenUseCase warmIntegrityTokenUseCase) {
    return new RegistrationInputPhoneNumberViewModel(registrationInputPhoneNumberStateMachineFactory, analyticsController, configRepository, analyticsInfoStorage, deviceAttestationManager, deviceRiskInitializationUseCase, isDeviceRiskEnabledUseCase, warmIntegrityTokenUseCase);
  }
}
