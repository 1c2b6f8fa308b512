/*
 * Supplies the AuthenticationLogTokenManager binding. It takes an AuthenticationLogTokenStorage
 * and a DevicesApi from providers at call time and passes them to
 * ModelsModule.provAnalyticsTokenManager. The create method is the entry point for wiring code,
 * and the static provAnalyticsTokenManager lets a caller make the same module call with objects it
 * has already built; both paths end in a null check.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager;
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsTokenManagerFactory implements Factory<AuthenticationLogTokenManager> {
  private final ModelsModule module;

  /**
   * This provider is read on each get() and not in the constructor, so the storage is not built
   * until a token manager is requested.
   */
  private final Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public ModelsModule_ProvAnalyticsTokenManagerFactory(ModelsModule module,
      Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    this.module = module;
    this.analyticsTokenStorageProvider = analyticsTokenStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  @Override
  public AuthenticationLogTokenManager get() {
    // The storage is resolved before the DevicesApi, matching the module's parameter order, and
    // each call resolves both again instead of reusing earlier instances.
    return provAnalyticsTokenManager(module, analyticsTokenStorageProvider.get(), devicesApiProvider.get());
  }

  public static ModelsModule_ProvAnalyticsTokenManagerFactory create(ModelsModule module,
      Provider<AuthenticationLogTokenStorage> analyticsTokenStorageProvider,
      Provider<DevicesApi> devicesApiProvider) {
    return new ModelsModule_ProvAnalyticsTokenManagerFactory(module, analyticsTokenStorageProvider, devicesApiProvider);
  }

  public static AuthenticationLogTokenManager provAnalyticsTokenManager(ModelsModule instance,
      AuthenticationLogTokenStorage analyticsTokenStorage, DevicesApi devicesApi) {
    // A null manager from the module raises a NullPointerException instead of being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsTokenManager(analyticsTokenStorage, devicesApi));
  }
}
