/*
 * Supplies a UserInfoApi to the dependency graph: get() pulls a Context and an OkHttpClient from
 * their providers on each call and hands them to
 * TokensPresentationModule.INSTANCE.provideUserInfoApi, whose result must not be null.
 */
package com.zendetra.authy.presentation.token.di;

import android.content.Context;

import com.zendetra.authy.data.user.info.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TokensPresentationModule_ProvideUserInfoApiFactory implements Factory<UserInfoApi> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public TokensPresentationModule_ProvideUserInfoApiFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserInfoApi get() {
    // Both providers are asked afresh on every get(), so any caching is up to the providers, not
    // this factory.
    return provideUserInfoApi(contextProvider.get(), okHttpClientProvider.get());
  }

  public static TokensPresentationModule_ProvideUserInfoApiFactory create(
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new TokensPresentationModule_ProvideUserInfoApiFactory(contextProvider, okHttpClientProvider);
  }

  public static UserInfoApi provideUserInfoApi(Context context, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null API.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideUserInfoApi(context, okHttpClient));
  }
}
