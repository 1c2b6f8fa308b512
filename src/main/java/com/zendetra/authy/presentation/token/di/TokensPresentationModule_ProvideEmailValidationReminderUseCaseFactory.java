/*
 * Supplies an EmailValidationReminderUseCase built from five dependencies: the user info
 * repository, the reminder storage, a user id provider, a current time provider and the master
 * token storage coordinator. get() resolves the five providers and passes them through the static
 * provide method to TokensPresentationModule's INSTANCE, which builds the use case. If the result
 * is null, the call throws instead of injecting it. The fields, constructor, create and the
 * provide method keep the same five-item order.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.data.user.info.repository.UserInfoRepository;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.presentation.token.EmailValidationReminderUseCase;
import com.zendetra.authy.storage.EmailValidationReminderStorage;
import com.zendetra.data.time_corrector.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory implements Factory<EmailValidationReminderUseCase> {
  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider;

  /**
   * userIdProvider and currentTimeProvider wrap types that are already named Provider. get()
   * unwraps only the outer javax.inject.Provider and passes the inner provider objects to the
   * module.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<CurrentTimeProvider> currentTimeProvider;

  /**
   * Holds a MasterTokenStorageCoordinator despite the adapter name and is passed as the last
   * module argument.
   */
  private final Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider;

  public TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider,
      Provider<UserIdProvider> userIdProvider, Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.emailValidationReminderStorageProvider = emailValidationReminderStorageProvider;
    this.userIdProvider = userIdProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.masterTokenAdapterProvider = masterTokenAdapterProvider;
  }

  @Override
  public EmailValidationReminderUseCase get() {
    // Each call resolves all five dependencies again and calls the module method again, because
    // the factory caches nothing.
    return provideEmailValidationReminderUseCase(userInfoRepositoryProvider.get(), emailValidationReminderStorageProvider.get(), userIdProvider.get(), currentTimeProvider.get(), masterTokenAdapterProvider.get());
  }

  public static TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory create(
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<EmailValidationReminderStorage> emailValidationReminderStorageProvider,
      Provider<UserIdProvider> userIdProvider, Provider<CurrentTimeProvider> currentTimeProvider,
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider) {
    return new TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory(userInfoRepositoryProvider, emailValidationReminderStorageProvider, userIdProvider, currentTimeProvider, masterTokenAdapterProvider);
  }

  /**
   * Callers that already hold the five dependencies can call this directly; it passes them to the
   * module unchanged.
   */
  public static EmailValidationReminderUseCase provideEmailValidationReminderUseCase(
      UserInfoRepository userInfoRepository,
      EmailValidationReminderStorage emailValidationReminderStorage,
      UserIdProvider userIdProvider, CurrentTimeProvider currentTimeProvider,
      MasterTokenStorageCoordinator masterTokenAdapter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideEmailValidationReminderUseCase(userInfoRepository, emailValidationReminderStorage, userIdProvider, currentTimeProvider, masterTokenAdapter));
  }
}
