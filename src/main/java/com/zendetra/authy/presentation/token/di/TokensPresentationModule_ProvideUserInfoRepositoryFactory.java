/*
 * Builds a UserInfoRepository from a UserInfoApi: get() resolves the API through its provider and
 * passes it to TokensPresentationModule.INSTANCE.provideUserInfoRepository.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.user.info.UserInfoApi;
import com.zendetra.authy.data.user.info.repository.UserInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideUserInfoRepositoryFactory implements Factory<UserInfoRepository> {
  private final Provider<UserInfoApi> userInfoApiProvider;

  public TokensPresentationModule_ProvideUserInfoRepositoryFactory(
      Provider<UserInfoApi> userInfoApiProvider) {
    this.userInfoApiProvider = userInfoApiProvider;
  }

  @Override
  public UserInfoRepository get() {
    // A new API lookup and a new module call happen on each get(); nothing is cached here.
    return provideUserInfoRepository(userInfoApiProvider.get());
  }

  public static TokensPresentationModule_ProvideUserInfoRepositoryFactory create(
      Provider<UserInfoApi> userInfoApiProvider) {
    return new TokensPresentationModule_ProvideUserInfoRepositoryFactory(userInfoApiProvider);
  }

  public static UserInfoRepository provideUserInfoRepository(UserInfoApi userInfoApi) {
    // A null result from the module method is turned into an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideUserInfoRepository(userInfoApi));
  }
}
