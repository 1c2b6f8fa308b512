/*
 * Adapts ApiModule.providesAssetsApi to Dagger's Factory interface. get() fetches the ApiContainer
 * from its provider on each call and returns whatever the module method reads from it.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AssetsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAssetsApiFactory implements Factory<AssetsApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAssetsApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AssetsApi get() {
    return providesAssetsApi(module, apiContainerProvider.get());
  }

  /**
   * Only wraps the arguments; nothing is resolved until get() runs.
   */
  public static ApiModule_ProvidesAssetsApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAssetsApiFactory(module, apiContainerProvider);
  }

  public static AssetsApi providesAssetsApi(ApiModule instance, ApiContainer apiContainer) {
    // Throws if the module method yields null, which keeps null out of the object graph.
    return Preconditions.checkNotNullFromProvides(instance.providesAssetsApi(apiContainer));
  }
}
