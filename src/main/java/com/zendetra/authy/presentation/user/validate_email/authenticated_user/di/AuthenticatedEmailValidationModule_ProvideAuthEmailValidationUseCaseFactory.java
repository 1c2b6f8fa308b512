/*
 * Assembles the use case for the authenticated email-validation flow from three inputs: the
 * repository built by the sibling repository factory, a countdown and a user-id provider. get()
 * resolves all three from their providers and passes them in that order to the module's provide
 * method. The result is checked for null before it is returned. Nothing is stored between calls,
 * so each get() goes back to the module.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di;

import com.zendetra.authy.data.user.verification.repository.AuthenticatedEmailValidationRepository;
import com.zendetra.authy.domain.user.verification.use_case.AuthenticatedEmailValidationUseCase;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.util.Countdown;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory implements Factory<AuthenticatedEmailValidationUseCase> {
  /**
   * Comes from the repository factory in this package, which completes the chain from Retrofit
   * down to this use case.
   */
  private final Provider<AuthenticatedEmailValidationRepository> emailValidationRepositoryProvider;

  /**
   * Supplies the Countdown passed as the second argument to the module.
   */
  private final Provider<Countdown> countdownProvider;

  /**
   * Supplies the user-id source passed as the third argument. It is resolved on each get() like
   * the other two providers.
   */
  private final Provider<UserIdProvider> userIdProvider;

  public AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory(
      Provider<AuthenticatedEmailValidationRepository> emailValidationRepositoryProvider,
      Provider<Countdown> countdownProvider, Provider<UserIdProvider> userIdProvider) {
    this.emailValidationRepositoryProvider = emailValidationRepositoryProvider;
    this.countdownProvider = countdownProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public AuthenticatedEmailValidationUseCase get() {
    // Java evaluates the arguments left to right, so the repository is resolved first, then the
    // countdown, then the user-id provider. This only matters if one of the providers has side
    // effects.
    return provideAuthEmailValidationUseCase(emailValidationRepositoryProvider.get(), countdownProvider.get(), userIdProvider.get());
  }

  public static AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory create(
      Provider<AuthenticatedEmailValidationRepository> emailValidationRepositoryProvider,
      Provider<Countdown> countdownProvider, Provider<UserIdProvider> userIdProvider) {
    return new AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory(emailValidationRepositoryProvider, countdownProvider, userIdProvider);
  }

  public static AuthenticatedEmailValidationUseCase provideAuthEmailValidationUseCase(
      AuthenticatedEmailValidationRepository emailValidationRepository, Countdown countdown,
      UserIdProvider userIdProvider) {
    // The argument order must match the module method's signature: repository, countdown, user-id
    // provider. A null result throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(AuthenticatedEmailValidationModule.INSTANCE.provideAuthEmailValidationUseCase(emailValidationRepository, countdown, userIdProvider));
  }
}
