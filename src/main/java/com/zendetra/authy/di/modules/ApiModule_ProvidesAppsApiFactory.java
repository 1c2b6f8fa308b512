/*
 * Adapts ApiModule.providesAppsApi to Dagger's Factory interface. get() resolves the ApiContainer
 * only when asked and lets the module method read the apps API from it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AppsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAppsApiFactory implements Factory<AppsApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAppsApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AppsApi get() {
    return providesAppsApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAppsApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAppsApiFactory(module, apiContainerProvider);
  }

  /**
   * The static form lets callers that already hold a container skip the provider.
   */
  public static AppsApi providesAppsApi(ApiModule instance, ApiContainer apiContainer) {
    // A null result from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesAppsApi(apiContainer));
  }
}
