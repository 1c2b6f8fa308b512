/*
 * Supplies the SignUpAuthenticationInterceptor, which depends on the sign-up local data source,
 * the user registration repository and a Cryptography object. get() resolves those three providers
 * in that order on every call and passes them to the static
 * provideSignUpAuthenticationInterceptor. That method forwards them to the
 * RegistrationAuthenticationModule singleton and rejects a null result. The repository factory
 * also takes a SignUpRegistrationLocalDataSource, so whether the interceptor and the repository
 * share one instance depends on that provider's scoping, not on this class.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory implements Factory<SignUpAuthenticationInterceptor> {
  private final Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider;

  private final Provider<UserRegistrationRepository> userRegistrationRepositoryProvider;

  private final Provider<Cryptography> cryptoHelperProvider;

  public RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory(
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<Cryptography> cryptoHelperProvider) {
    this.signUpRegistrationLocalDataSourceProvider = signUpRegistrationLocalDataSourceProvider;
    this.userRegistrationRepositoryProvider = userRegistrationRepositoryProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public SignUpAuthenticationInterceptor get() {
    // Resolving the repository provider can itself resolve further dependencies before this
    // interceptor is built. Any exception from those providers surfaces from this call, and the
    // module method is then never reached.
    return provideSignUpAuthenticationInterceptor(signUpRegistrationLocalDataSourceProvider.get(), userRegistrationRepositoryProvider.get(), cryptoHelperProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory create(
      Provider<SignUpRegistrationLocalDataSource> signUpRegistrationLocalDataSourceProvider,
      Provider<UserRegistrationRepository> userRegistrationRepositoryProvider,
      Provider<Cryptography> cryptoHelperProvider) {
    return new RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory(signUpRegistrationLocalDataSourceProvider, userRegistrationRepositoryProvider, cryptoHelperProvider);
  }

  public static SignUpAuthenticationInterceptor provideSignUpAuthenticationInterceptor(
      SignUpRegistrationLocalDataSource signUpRegistrationLocalDataSource,
      UserRegistrationRepository userRegistrationRepository, Cryptography cryptoHelper) {
    // The three arguments are passed through unchanged and in the same order. A null from the
    // module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideSignUpAuthenticationInterceptor(signUpRegistrationLocalDataSource, userRegistrationRepository, cryptoHelper));
  }
}
