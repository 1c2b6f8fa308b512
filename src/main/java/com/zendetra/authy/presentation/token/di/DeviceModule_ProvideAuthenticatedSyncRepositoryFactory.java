/*
 * Yields an AuthenticatedSyncRepository by resolving a DeviceApi from its provider and passing it
 * to DeviceModule.INSTANCE.provideAuthenticatedSyncRepository, with a not-null check on the
 * result.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.DeviceApi;
import com.zendetra.authy.data.device.repository.AuthenticatedSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideAuthenticatedSyncRepositoryFactory implements Factory<AuthenticatedSyncRepository> {
  private final Provider<DeviceApi> deviceApiProvider;

  public DeviceModule_ProvideAuthenticatedSyncRepositoryFactory(
      Provider<DeviceApi> deviceApiProvider) {
    this.deviceApiProvider = deviceApiProvider;
  }

  @Override
  public AuthenticatedSyncRepository get() {
    // The DeviceApi is resolved on each call, so the provider's own scoping decides whether the
    // same instance is shared between calls.
    return provideAuthenticatedSyncRepository(deviceApiProvider.get());
  }

  public static DeviceModule_ProvideAuthenticatedSyncRepositoryFactory create(
      Provider<DeviceApi> deviceApiProvider) {
    return new DeviceModule_ProvideAuthenticatedSyncRepositoryFactory(deviceApiProvider);
  }

  public static AuthenticatedSyncRepository provideAuthenticatedSyncRepository(
      DeviceApi deviceApi) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideAuthenticatedSyncRepository(deviceApi));
  }
}
