/*
 * Exposes a NonAuthenticatedSyncRepository that DeviceModule builds from a single DeviceApi, which
 * is taken from its provider on each get() call.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.DeviceApi;
import com.zendetra.authy.data.device.repository.NonAuthenticatedSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideNonAuthenticatedSyncRepositoryFactory implements Factory<NonAuthenticatedSyncRepository> {
  private final Provider<DeviceApi> deviceApiProvider;

  public DeviceModule_ProvideNonAuthenticatedSyncRepositoryFactory(
      Provider<DeviceApi> deviceApiProvider) {
    this.deviceApiProvider = deviceApiProvider;
  }

  @Override
  public NonAuthenticatedSyncRepository get() {
    // The DeviceApi provider is queried on every call, so this factory keeps no instance of its
    // own.
    return provideNonAuthenticatedSyncRepository(deviceApiProvider.get());
  }

  public static DeviceModule_ProvideNonAuthenticatedSyncRepositoryFactory create(
      Provider<DeviceApi> deviceApiProvider) {
    return new DeviceModule_ProvideNonAuthenticatedSyncRepositoryFactory(deviceApiProvider);
  }

  public static NonAuthenticatedSyncRepository provideNonAuthenticatedSyncRepository(
      DeviceApi deviceApi) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideNonAuthenticatedSyncRepository(deviceApi));
  }
}
