/*
 * Assembles the use case for the general email-validation flow from three inputs: the repository
 * built in this package, reminder storage and a countdown. get() resolves all three from their
 * providers and passes them in that order to the module's provide method, then rejects a null
 * result. Unlike the authenticated variant, it takes reminder storage where that one takes a
 * user-id provider. Nothing is cached, so each get() calls the module again.
 */
package com.zendetra.authy.presentation.user.validate_email.di;

import com.zendetra.authy.data.user.verification.repository.EmailValidationRepository;
import com.zendetra.authy.domain.user.verification.use_case.EmailValidationUseCase;
import com.zendetra.authy.storage.EmailValidationReminderStorage;
import com.zendetra.authy.util.Countdown;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmailValidationModule_ProvideEmailValidationUseCaseFactory implements Factory<EmailValidationUseCase> {
  /**
   * Supplied by the repository factory in this package, which is the final step of the
   * Retrofit-to-repository chain.
   */
  private final Provider<EmailValidationRepository> emailValidationRepositoryProvider;

  /**
   * Supplies the reminder storage passed as the second argument. It is resolved on every get().
   */
  private final Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider;

  /**
   * Supplies the Countdown passed as the third argument. Here it comes after the storage, whereas
   * in the authenticated use-case factory it comes second.
   */
  private final Provider<Countdown> countdownProvider;

  public EmailValidationModule_ProvideEmailValidationUseCaseFactory(
      Provider<EmailValidationRepository> emailValidationRepositoryProvider,
      Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider,
      Provider<Countdown> countdownProvider) {
    this.emailValidationRepositoryProvider = emailValidationRepositoryProvider;
    this.emailValidationReminderStorageProvider = emailValidationReminderStorageProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public EmailValidationUseCase get() {
    // The arguments are evaluated left to right: repository, then reminder storage, then
    // countdown. This order only matters if a provider has side effects.
    return provideEmailValidationUseCase(emailValidationRepositoryProvider.get(), emailValidationReminderStorageProvider.get(), countdownProvider.get());
  }

  public static EmailValidationModule_ProvideEmailValidationUseCaseFactory create(
      Provider<EmailValidationRepository> emailValidationRepositoryProvider,
      Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider,
      Provider<Countdown> countdownProvider) {
    return new EmailValidationModule_ProvideEmailValidationUseCaseFactory(emailValidationRepositoryProvider, emailValidationReminderStorageProvider, countdownProvider);
  }

  public static EmailValidationUseCase provideEmailValidationUseCase(
      EmailValidationRepository emailValidationRepository,
      EmailValidationReminderStorage emailValidationReminderStorage, Countdown countdown) {
    // The argument order must match the module method: repository, reminder storage, countdown.
    // The result is checked so that callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(EmailValidationModule.INSTANCE.provideEmailValidationUseCase(emailValidationRepository, emailValidationReminderStorage, countdown));
  }
}
