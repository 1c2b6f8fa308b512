/*
 * Assembles the DeviceSyncUseCase from fifteen collaborators. These are sync repositories for
 * unauthenticated and authenticated calls, the device and token-config repositories, a password
 * timestamp source, and app settings storage. They also include use cases for health checks,
 * password sync, pending add-device requests, seed rotation, backup key changes, RSA key download
 * and push token registration, plus an analytics controller. The factory stores one provider per
 * collaborator, and get resolves all fifteen in a fixed order before passing them to
 * DeviceModule.INSTANCE.provideDeviceSyncUseCase. A null result is rejected, and the cost of each
 * get includes whatever work those fifteen providers do to produce their values.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.AuthenticatedSyncRepository;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.device.repository.NonAuthenticatedSyncRepository;
import com.zendetra.authy.data.token.repository.AuthenticatorTokenConfigRepository;
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.DeviceSyncUseCase;
import com.zendetra.authy.domain.device.use_case.DownloadRsaKeyUseCase;
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.MasterTokenSecretSeedRotationUseCase;
import com.zendetra.authy.domain.device.use_case.PendingAddDeviceRequestUseCase;
import com.zendetra.authy.domain.device.use_case.RegisterPushTokenUseCase;
import com.zendetra.authy.domain.token.use_case.ChangeBackupKeyUseCase;
import com.zendetra.authy.domain.token.use_case.SyncPasswordUseCase;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceSyncUseCaseFactory implements Factory<DeviceSyncUseCase> {
  /**
   * First of fifteen provider fields. Their declaration order matches both the order in which get
   * resolves them and the order of provideDeviceSyncUseCase's parameters.
   */
  private final Provider<NonAuthenticatedSyncRepository> nonAuthenticatedSyncRepositoryProvider;

  private final Provider<AuthenticatedSyncRepository> authenticatedSyncRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AuthenticatorTokenConfigRepository> authenticatorTokenConfigRepositoryProvider;

  /**
   * Holds a Provider of PasswordTimestampProvider but drops the extra Provider suffix the other
   * fields carry, so passwordTimestampProvider.get() returns the PasswordTimestampProvider itself.
   */
  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  /**
   * The master-token and tokens health checks come from two separate providers, so each one is
   * resolved on its own during get.
   */
  private final Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider;

  private final Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider;

  private final Provider<SyncPasswordUseCase> syncPasswordUseCaseProvider;

  private final Provider<PendingAddDeviceRequestUseCase> pendingAddDeviceRequestUseCaseProvider;

  private final Provider<MasterTokenSecretSeedRotationUseCase> masterTokenSecretSeedRotationUseCaseProvider;

  private final Provider<ChangeBackupKeyUseCase> changeBackupKeyUseCaseProvider;

  private final Provider<DownloadRsaKeyUseCase> downloadRsaKeyUseCaseProvider;

  private final Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider;

  /**
   * The last provider resolved, and the last argument passed to the module.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Only stores the providers and resolves none of them. Construction is therefore cheap, and
   * creating any collaborator is deferred until get is called.
   */
  public DeviceModule_ProvideDeviceSyncUseCaseFactory(
      Provider<NonAuthenticatedSyncRepository> nonAuthenticatedSyncRepositoryProvider,
      Provider<AuthenticatedSyncRepository> authenticatedSyncRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthenticatorTokenConfigRepository> authenticatorTokenConfigRepositoryProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider,
      Provider<SyncPasswordUseCase> syncPasswordUseCaseProvider,
      Provider<PendingAddDeviceRequestUseCase> pendingAddDeviceRequestUseCaseProvider,
      Provider<MasterTokenSecretSeedRotationUseCase> masterTokenSecretSeedRotationUseCaseProvider,
      Provider<ChangeBackupKeyUseCase> changeBackupKeyUseCaseProvider,
      Provider<DownloadRsaKeyUseCase> downloadRsaKeyUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.nonAuthenticatedSyncRepositoryProvider = nonAuthenticatedSyncRepositoryProvider;
    this.authenticatedSyncRepositoryProvider = authenticatedSyncRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.authenticatorTokenConfigRepositoryProvider = authenticatorTokenConfigRepositoryProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.masterTokenHealthCheckUseCaseProvider = masterTokenHealthCheckUseCaseProvider;
    this.authyTokensHealthCheckUseCaseProvider = authyTokensHealthCheckUseCaseProvider;
    this.syncPasswordUseCaseProvider = syncPasswordUseCaseProvider;
    this.pendingAddDeviceRequestUseCaseProvider = pendingAddDeviceRequestUseCaseProvider;
    this.masterTokenSecretSeedRotationUseCaseProvider = masterTokenSecretSeedRotationUseCaseProvider;
    this.changeBackupKeyUseCaseProvider = changeBackupKeyUseCaseProvider;
    this.downloadRsaKeyUseCaseProvider = downloadRsaKeyUseCaseProvider;
    this.registerPushTokenUseCaseProvider = registerPushTokenUseCaseProvider;
    // Each final field is assigned once, and no argument is checked for null. A null provider
    // therefore fails later, with a NullPointerException when get dereferences it.
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public DeviceSyncUseCase get() {
    // Resolves the providers strictly left to right, from the unauthenticated sync repository to
    // the analytics controller. If any provider throws, the later ones are never asked and no use
    // case is built. Each call gathers a fresh set of arguments, so sharing depends on each
    // provider's own scoping.
    return provideDeviceSyncUseCase(nonAuthenticatedSyncRepositoryProvider.get(), authenticatedSyncRepositoryProvider.get(), deviceRepositoryProvider.get(), authenticatorTokenConfigRepositoryProvider.get(), passwordTimestampProvider.get(), appSettingsStorageProvider.get(), masterTokenHealthCheckUseCaseProvider.get(), authyTokensHealthCheckUseCaseProvider.get(), syncPasswordUseCaseProvider.get(), pendingAddDeviceRequestUseCaseProvider.get(), masterTokenSecretSeedRotationUseCaseProvider.get(), changeBackupKeyUseCaseProvider.get(), downloadRsaKeyUseCaseProvider.get(), registerPushTokenUseCaseProvider.get(), analyticsControllerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same fifteen providers in the same order and
   * adding no checks.
   */
  public static DeviceModule_ProvideDeviceSyncUseCaseFactory create(
      Provider<NonAuthenticatedSyncRepository> nonAuthenticatedSyncRepositoryProvider,
      Provider<AuthenticatedSyncRepository> authenticatedSyncRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AuthenticatorTokenConfigRepository> authenticatorTokenConfigRepositoryProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider,
      Provider<SyncPasswordUseCase> syncPasswordUseCaseProvider,
      Provider<PendingAddDeviceRequestUseCase> pendingAddDeviceRequestUseCaseProvider,
      Provider<MasterTokenSecretSeedRotationUseCase> masterTokenSecretSeedRotationUseCaseProvider,
      Provider<ChangeBackupKeyUseCase> changeBackupKeyUseCaseProvider,
      Provider<DownloadRsaKeyUseCase> downloadRsaKeyUseCaseProvider,
      Provider<RegisterPushTokenUseCase> registerPushTokenUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    // This positional list must stay aligned with the constructor's parameters. Because all
    // fifteen types are distinct, a swap is caught at compile time.
    return new DeviceModule_ProvideDeviceSyncUseCaseFactory(nonAuthenticatedSyncRepositoryProvider, authenticatedSyncRepositoryProvider, deviceRepositoryProvider, authenticatorTokenConfigRepositoryProvider, passwordTimestampProvider, appSettingsStorageProvider, masterTokenHealthCheckUseCaseProvider, authyTokensHealthCheckUseCaseProvider, syncPasswordUseCaseProvider, pendingAddDeviceRequestUseCaseProvider, masterTokenSecretSeedRotationUseCaseProvider, changeBackupKeyUseCaseProvider, downloadRsaKeyUseCaseProvider, registerPushTokenUseCaseProvider, analyticsControllerProvider);
  }

  /**
   * Entry point for callers that already hold the fifteen collaborators and want to bypass the
   * providers. It performs the same delegation and null check as get.
   */
  public static DeviceSyncUseCase provideDeviceSyncUseCase(
      NonAuthenticatedSyncRepository nonAuthenticatedSyncRepository,
      AuthenticatedSyncRepository authenticatedSyncRepository,
      DeviceRepository deviceRepository,
      AuthenticatorTokenConfigRepository authenticatorTokenConfigRepository,
      PasswordTimestampProvider passwordTimestampProvider, AppSettingsStorage appSettingsStorage,
      MasterTokenHealthCheckUseCase masterTokenHealthCheckUseCase,
      AuthyTokensHealthCheckUseCase authyTokensHealthCheckUseCase,
      SyncPasswordUseCase syncPasswordUseCase,
      PendingAddDeviceRequestUseCase pendingAddDeviceRequestUseCase,
      MasterTokenSecretSeedRotationUseCase masterTokenSecretSeedRotationUseCase,
      ChangeBackupKeyUseCase changeBackupKeyUseCase,
      DownloadRsaKeyUseCase downloadRsaKeyUseCase,
      RegisterPushTokenUseCase registerPushTokenUseCase, AnalyticsController analyticsController) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a DeviceSyncUseCase returned here is never null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceSyncUseCase(nonAuthenticatedSyncRepository, authenticatedSyncRepository, deviceRepository, authenticatorTokenConfigRepository, passwordTimestampProvider, appSettingsStorage, masterTokenHealthCheckUseCase, authyTokensHealthCheckUseCase, syncPasswordUseCase, pendingAddDeviceRequestUseCase, masterTokenSecretSeedRotationUseCase, changeBackupKeyUseCase, downloadRsaKeyUseCase, registerPushTokenUseCase, analyticsController));
  }
}
