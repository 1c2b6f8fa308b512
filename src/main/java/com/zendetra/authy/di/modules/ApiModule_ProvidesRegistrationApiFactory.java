/*
 * Adapts ApiModule.providesRegistrationApi to Dagger's Factory interface. It differs from the
 * other API factories by holding a second provider for the AccessTokenInterceptor. On each get(),
 * the container is resolved first, then the interceptor, and both are handed to the module method.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesRegistrationApiFactory implements Factory<RegistrationApi> {
  private final ApiModule module;

  private final Provider<ApiContainer> apiContainerProvider;

  /**
   * This is the only dependency beyond the container. It is resolved on every get(), so the
   * interceptor passed in follows that provider's scoping.
   */
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  public ApiModule_ProvidesRegistrationApiFactory(ApiModule module,
      Provider<ApiContainer> apiContainerProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    this.module = module;
    this.apiContainerProvider = apiContainerProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
  }

  @Override
  public RegistrationApi get() {
    return providesRegistrationApi(module, apiContainerProvider.get(), accessTokenInterceptorProvider.get());
  }

  /**
   * Builds the factory from the module and both providers without resolving either one.
   */
  public static ApiModule_ProvidesRegistrationApiFactory create(ApiModule module,
      Provider<ApiContainer> apiContainerProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider) {
    return new ApiModule_ProvidesRegistrationApiFactory(module, apiContainerProvider, accessTokenInterceptorProvider);
  }

  public static RegistrationApi providesRegistrationApi(ApiModule instance,
      ApiContainer apiContainer, AccessTokenInterceptor accessTokenInterceptor) {
    // A null RegistrationApi from the module method makes this call throw.
    return Preconditions.checkNotNullFromProvides(instance.providesRegistrationApi(apiContainer, accessTokenInterceptor));
  }
}
