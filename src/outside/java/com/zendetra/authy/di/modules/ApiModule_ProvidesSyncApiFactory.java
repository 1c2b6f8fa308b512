/*
 * Provides the SyncApi binding from ApiModule. get() resolves the ApiContainer provider and passes
 * it to the module's providesSyncApi, and the result is checked so that a null API is rejected
 * rather than injected.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesSyncApiFactory implements Factory<SyncApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesSyncApiFactory(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public SyncApi get() {
    // The ApiContainer is looked up on every call, so any reuse depends on the provider's scope.
    return providesSyncApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesSyncApiFactory create(
      ApiModule module, Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesSyncApiFactory(module, apiContainerProvider);
  }

  public static SyncApi providesSyncApi(ApiModule instance, ApiContainer apiContainer) {
    return Preconditions.checkNotNullFromProvides(instance.providesSyncApi(apiContainer));
  }
}
