/*
 * Fills the three injected fields of DeviceDetailsFragment from providers. The constructor or
 * create stores the providers. Each call to injectMembers then asks every provider for a value and
 * assigns it through the static methods, in this order: user id, devices API, feature flags.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailsFragment_MembersInjector implements MembersInjector<DeviceDetailsFragment> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<FeatureFlagUsecase> featureFlagRepositoryProvider;

  public DeviceDetailsFragment_MembersInjector(Provider<UserIdProvider> userIdStorageProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<FeatureFlagUsecase> featureFlagRepositoryProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  public static MembersInjector<DeviceDetailsFragment> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<FeatureFlagUsecase> featureFlagRepositoryProvider) {
    return new DeviceDetailsFragment_MembersInjector(userIdStorageProvider, devicesApiProvider,
        featureFlagRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceDetailsFragment instance) {
    // Every injection requests new values from the providers, so whether fragments share one
    // instance depends on how each provider is bound.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
  }

  /**
   * The annotation records which fragment field this method writes. The field is package-private,
   * which lets this same-package class assign it directly.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DeviceDetailsFragment.userIdStorage")
  public static void injectUserIdStorage(DeviceDetailsFragment instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DeviceDetailsFragment.devicesApi")
  public static void injectDevicesApi(DeviceDetailsFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DeviceDetailsFragment.featureFlagRepository")
  public static void injectFeatureFlagRepository(DeviceDetailsFragment instance,
      FeatureFlagUsecase featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }
}
