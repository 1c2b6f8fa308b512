/*
 * Builds a GetAccessTokenUseCase from an AccessTokenRepository obtained through an injected
 * provider. get() asks the provider for the repository on each call and hands it to newInstance,
 * which constructs the use case directly. Callers that already hold a repository can call
 * newInstance and skip the provider.
 */
package com.zendetra.authy.domain.access_token;

import com.zendetra.authy.data.access_token.AccessTokenRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAccessTokenUseCase_Factory implements Factory<GetAccessTokenUseCase> {
  private final Provider<AccessTokenRepository> accessTokenRepositoryProvider;

  public GetAccessTokenUseCase_Factory(
      Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    this.accessTokenRepositoryProvider = accessTokenRepositoryProvider;
  }

  @Override
  public GetAccessTokenUseCase get() {
    // Every call constructs a new use case. Any sharing comes only from the repository provider
    // returning a shared object.
    return newInstance(accessTokenRepositoryProvider.get());
  }

  public static GetAccessTokenUseCase_Factory create(
      Provider<AccessTokenRepository> accessTokenRepositoryProvider) {
    return new GetAccessTokenUseCase_Factory(accessTokenRepositoryProvider);
  }

  public static GetAccessTokenUseCase newInstance(
      AccessTokenRepository accessTokenRepository) {
    return new GetAccessTokenUseCase(accessTokenRepository);
  }
}
