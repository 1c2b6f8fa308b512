/*
 * Dagger factory that supplies an AccessTokenInterceptor by taking a GetAccessTokenUseCase and a
 * RenewAccessTokenUseCase from its providers and passing them to
 * NetworkModule.provideAccessTokenInterceptor. get resolves both dependencies anew on each call,
 * so any sharing depends on how the providers are scoped. The static provide method lets other
 * code call the module directly without a factory instance.
 */
package com.zendetra.authy.api;

import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;
import com.zendetra.authy.domain.access_token.GetAccessTokenUseCase;
import com.zendetra.authy.domain.access_token.RenewAccessTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAccessTokenInterceptorFactory implements Factory<AccessTokenInterceptor> {
  private final Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider;

  private final Provider<RenewAccessTokenUseCase> renewAccessTokenUseCaseProvider;

  public NetworkModule_ProvideAccessTokenInterceptorFactory(
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider,
      Provider<RenewAccessTokenUseCase> renewAccessTokenUseCaseProvider) {
    this.getAccessTokenUseCaseProvider = getAccessTokenUseCaseProvider;
    this.renewAccessTokenUseCaseProvider = renewAccessTokenUseCaseProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    // Resolves the get-token provider before the renew-token provider, in argument order.
    return provideAccessTokenInterceptor(getAccessTokenUseCaseProvider.get(), renewAccessTokenUseCaseProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenInterceptorFactory create(
      Provider<GetAccessTokenUseCase> getAccessTokenUseCaseProvider,
      Provider<RenewAccessTokenUseCase> renewAccessTokenUseCaseProvider) {
    return new NetworkModule_ProvideAccessTokenInterceptorFactory(getAccessTokenUseCaseProvider, renewAccessTokenUseCaseProvider);
  }

  public static AccessTokenInterceptor provideAccessTokenInterceptor(
      GetAccessTokenUseCase getAccessTokenUseCase,
      RenewAccessTokenUseCase renewAccessTokenUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccessTokenInterceptor(getAccessTokenUseCase, renewAccessTokenUseCase));
  }
}
