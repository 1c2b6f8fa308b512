/*
 * Builds the EnableBackupReminderUseCase from its reminder storage, the BackupManagerCoordinator
 * and a CurrentTimeProvider. get() resolves the three providers in that order and passes them
 * through the static provide method to TokensPresentationModule's INSTANCE. A null result is
 * rejected. The factory keeps no state besides the three providers.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.storage.EnableBackupReminderStorage;
import com.zendetra.data.time_corrector.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideEnableBackupReminderUseCaseFactory implements Factory<EnableBackupReminderUseCase> {
  private final Provider<EnableBackupReminderStorage> enableBackupReminderStorageProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  /**
   * The CurrentTimeProvider is looked up again on every get() call and is not captured when the
   * factory is built.
   */
  private final Provider<CurrentTimeProvider> currentTimeProvider;

  public TokensPresentationModule_ProvideEnableBackupReminderUseCaseFactory(
      Provider<EnableBackupReminderStorage> enableBackupReminderStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    this.enableBackupReminderStorageProvider = enableBackupReminderStorageProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public EnableBackupReminderUseCase get() {
    // The order is storage, coordinator, then time provider, which matches the module method's
    // parameters.
    return provideEnableBackupReminderUseCase(enableBackupReminderStorageProvider.get(), backupManagerCoordinatorProvider.get(), currentTimeProvider.get());
  }

  public static TokensPresentationModule_ProvideEnableBackupReminderUseCaseFactory create(
      Provider<EnableBackupReminderStorage> enableBackupReminderStorageProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<CurrentTimeProvider> currentTimeProvider) {
    return new TokensPresentationModule_ProvideEnableBackupReminderUseCaseFactory(enableBackupReminderStorageProvider, backupManagerCoordinatorProvider, currentTimeProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies get the use case without wrapping them
   * in providers.
   */
  public static EnableBackupReminderUseCase provideEnableBackupReminderUseCase(
      EnableBackupReminderStorage enableBackupReminderStorage,
      BackupManagerCoordinator backupManagerCoordinator, CurrentTimeProvider currentTimeProvider) {
    // Throws a NullPointerException if the module returns null, so a null use case never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideEnableBackupReminderUseCase(enableBackupReminderStorage, backupManagerCoordinator, currentTimeProvider));
  }
}
