/*
 * Assembles a DeviceRepository from five dependencies: a device id source, the device and RSA key
 * APIs, a master token storage coordinator and a local RSA key data source. get resolves all five
 * providers in that order and hands them to DeviceModule.INSTANCE.provideDeviceRepository, whose
 * result is checked for null. create and the constructor only store the providers.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.DeviceApi;
import com.zendetra.authy.data.device.RsaKeyApi;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.RsaKeyLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  /**
   * Holds a Provider of DeviceIdProvider under a name without an extra suffix, so
   * deviceIdProvider.get() yields the DeviceIdProvider itself.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<RsaKeyApi> rsaKeyApiProvider;

  /**
   * The name says adapter, but the type is a Provider of MasterTokenStorageCoordinator, and it
   * feeds the fourth argument of provideDeviceRepository.
   */
  private final Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider;

  private final Provider<RsaKeyLocalDataSource> rsaKeyLocalDataSourceProvider;

  public DeviceModule_ProvideDeviceRepositoryFactory(Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<RsaKeyApi> rsaKeyApiProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<RsaKeyLocalDataSource> rsaKeyLocalDataSourceProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.rsaKeyApiProvider = rsaKeyApiProvider;
    this.masterTokenAdapterProvider = masterTokenAdapterProvider;
    this.rsaKeyLocalDataSourceProvider = rsaKeyLocalDataSourceProvider;
  }

  @Override
  public DeviceRepository get() {
    // The argument order must match provideDeviceRepository's parameter list. All five types
    // differ, so a reordering fails to compile rather than miswiring.
    return provideDeviceRepository(deviceIdProvider.get(), deviceApiProvider.get(), rsaKeyApiProvider.get(), masterTokenAdapterProvider.get(), rsaKeyLocalDataSourceProvider.get());
  }

  public static DeviceModule_ProvideDeviceRepositoryFactory create(
      Provider<DeviceIdProvider> deviceIdProvider, Provider<DeviceApi> deviceApiProvider,
      Provider<RsaKeyApi> rsaKeyApiProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<RsaKeyLocalDataSource> rsaKeyLocalDataSourceProvider) {
    return new DeviceModule_ProvideDeviceRepositoryFactory(deviceIdProvider, deviceApiProvider, rsaKeyApiProvider, masterTokenAdapterProvider, rsaKeyLocalDataSourceProvider);
  }

  public static DeviceRepository provideDeviceRepository(DeviceIdProvider deviceIdProvider,
      DeviceApi deviceApi, RsaKeyApi rsaKeyApi,
      MasterTokenStorageCoordinator masterTokenStorageCoordinator,
      RsaKeyLocalDataSource rsaKeyLocalDataSource) {
    // Throws a NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceRepository(deviceIdProvider, deviceApi, rsaKeyApi, masterTokenStorageCoordinator, rsaKeyLocalDataSource));
  }
}
