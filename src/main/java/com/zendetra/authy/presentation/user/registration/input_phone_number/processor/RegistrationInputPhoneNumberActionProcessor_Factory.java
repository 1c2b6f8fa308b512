/*
 * Builds RegistrationInputPhoneNumberActionProcessor from an Android Context and a
 * UserRegistrationUseCase, each held as a Provider. get resolves both providers and passes the
 * results to newInstance, the only place in this class that calls the processor constructor.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor;

import android.content.Context;

import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberActionProcessor_Factory implements Factory<RegistrationInputPhoneNumberActionProcessor> {
  /**
   * Neither provider is read until get. The Context and use case each processor receives are
   * therefore whatever the providers return at that get call, not at factory construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider;

  public RegistrationInputPhoneNumberActionProcessor_Factory(Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRegistrationUseCaseProvider = userRegistrationUseCaseProvider;
  }

  @Override
  public RegistrationInputPhoneNumberActionProcessor get() {
    return newInstance(contextProvider.get(), userRegistrationUseCaseProvider.get());
  }

  public static RegistrationInputPhoneNumberActionProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    return new RegistrationInputPhoneNumberActionProcessor_Factory(contextProvider, userRegistrationUseCaseProvider);
  }

  /**
   * The Context comes first and the use case second, matching the processor constructor.
   */
  public static RegistrationInputPhoneNumberActionProcessor newInstance(Context context,
      UserRegistrationUseCase userRegistrationUseCase) {
    return new RegistrationInputPhoneNumberActionProcessor(context, userRegistrationUseCase);
  }
}
