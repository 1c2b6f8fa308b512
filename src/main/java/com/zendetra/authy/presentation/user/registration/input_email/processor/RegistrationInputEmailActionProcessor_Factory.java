/*
 * Builds RegistrationInputEmailActionProcessor from an Android Context and a
 * UserRegistrationUseCase, each taken from its provider whenever get() runs. The static
 * newInstance takes both values directly and is the only place the constructor is called; create()
 * just stores the two providers in a new factory.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor;

import android.content.Context;

import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputEmailActionProcessor_Factory implements Factory<RegistrationInputEmailActionProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider;

  public RegistrationInputEmailActionProcessor_Factory(Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.userRegistrationUseCaseProvider = userRegistrationUseCaseProvider;
  }

  @Override
  public RegistrationInputEmailActionProcessor get() {
    // Context is resolved before the use case; if either provider throws, no processor is built
    // and the exception reaches the caller.
    return newInstance(contextProvider.get(), userRegistrationUseCaseProvider.get());
  }

  public static RegistrationInputEmailActionProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<UserRegistrationUseCase> userRegistrationUseCaseProvider) {
    return new RegistrationInputEmailActionProcessor_Factory(contextProvider, userRegistrationUseCaseProvider);
  }

  public static RegistrationInputEmailActionProcessor newInstance(Context context,
      UserRegistrationUseCase userRegistrationUseCase) {
    return new RegistrationInputEmailActionProcessor(context, userRegistrationUseCase);
  }
}
