/*
 * Adapts ApiModule.providesDevicesApi to Dagger's Factory interface. get() asks the ApiContainer
 * provider for the container at call time and forwards it to the module method, which returns the
 * container's devices API.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.DevicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesDevicesApiFactory implements Factory<DevicesApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesDevicesApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public DevicesApi get() {
    return providesDevicesApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesDevicesApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesDevicesApiFactory(module, apiContainerProvider);
  }

  /**
   * Callable directly with a container in hand, bypassing the provider.
   */
  public static DevicesApi providesDevicesApi(ApiModule instance, ApiContainer apiContainer) {
    // checkNotNullFromProvides turns a null return from the module method into an immediate
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.providesDevicesApi(apiContainer));
  }
}
