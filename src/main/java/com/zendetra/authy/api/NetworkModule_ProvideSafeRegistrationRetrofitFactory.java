/*
 * Supplies a Retrofit instance to Dagger by passing a context, a user registration repository, a
 * sign-up registration local data source and a cryptography helper to
 * NetworkModule.INSTANCE.provideSafeRegistrationRetrofit. The four dependencies are held as
 * Providers and resolved only when get() runs. Nothing is cached here, so each get() asks the
 * module again. The static create wraps four providers, while the static provide method can be
 * called directly with values that are already resolved.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSafeRegistrationRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRegistrationRepository> userRegistrationRepositoryProvider;

  private final Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider;

  private final Provider<Cryptography> cryptoHelperProvider;

  public NetworkModule_ProvideSafeRegistrationRetrofitFactory(
      Provider<Context> contextProvider,
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<Cryptography> cryptoHelperProvider) {
    this.contextProvider = contextProvider;
    this.userRegistrationRepositoryProvider = userRegistrationRepositoryProvider;
    this.signUpRegistrationLocalDataSourceProvider = signUpRegistrationLocalDataSourceProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public Retrofit get() {
    // Pulls each provider in constructor order at call time. Whether repeated calls share
    // instances depends on the providers' scopes, not on this class.
    return provideSafeRegistrationRetrofit(contextProvider.get(), userRegistrationRepositoryProvider.get(), signUpRegistrationLocalDataSourceProvider.get(), cryptoHelperProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same four providers.
   */
  public static NetworkModule_ProvideSafeRegistrationRetrofitFactory create(
      Provider<Context> contextProvider,
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<Cryptography> cryptoHelperProvider) {
    return new NetworkModule_ProvideSafeRegistrationRetrofitFactory(contextProvider, userRegistrationRepositoryProvider, signUpRegistrationLocalDataSourceProvider, cryptoHelperProvider);
  }

  public static Retrofit provideSafeRegistrationRetrofit(Context context,
      UserRegistrationRepository userRegistrationRepository,
      SignUpRegistrationLocalDataSource signUpRegistrationLocalDataSource,
      Cryptography cryptoHelper) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSafeRegistrationRetrofit(context, userRegistrationRepository, signUpRegistrationLocalDataSource, cryptoHelper));
  }
}
