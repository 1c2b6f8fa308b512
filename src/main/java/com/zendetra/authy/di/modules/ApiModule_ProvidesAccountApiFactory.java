/*
 * Adapts ApiModule.providesAccountApi to Dagger's Factory interface. get() asks the ApiContainer
 * provider for the container at call time and passes it to the module method, which returns the
 * container's account API.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesAccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  public ApiModule_ProvidesAccountApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
  }

  @Override
  public AccountApi get() {
    return providesAccountApi(module, apiContainerProvider.get());
  }

  public static ApiModule_ProvidesAccountApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider) {
    return new ApiModule_ProvidesAccountApiFactory(module, apiContainerProvider);
  }

  public static AccountApi providesAccountApi(ApiModule instance, ApiContainer apiContainer) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing API fails at
    // injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountApi(apiContainer));
  }
}
