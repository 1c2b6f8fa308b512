/*
 * Supplies a SignUpRegistrationLocalDataSource from an Android Context. get() resolves the Context
 * on each call and passes it through the static helper to the module singleton, whose result must
 * be non-null.
 */
package com.zendetra.authy.presentation.user;

import android.content.Context;

import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory implements Factory<SignUpRegistrationLocalDataSource> {
  private final Provider<Context> contextProvider;

  public RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignUpRegistrationLocalDataSource get() {
    return provideSignUpRegistrationLocalDataSource(contextProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory(contextProvider);
  }

  /**
   * Being static, this allows the data source to be built directly from a Context without a
   * factory instance. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null.
   */
  public static SignUpRegistrationLocalDataSource provideSignUpRegistrationLocalDataSource(
      Context context) {
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideSignUpRegistrationLocalDataSource(context));
  }
}
