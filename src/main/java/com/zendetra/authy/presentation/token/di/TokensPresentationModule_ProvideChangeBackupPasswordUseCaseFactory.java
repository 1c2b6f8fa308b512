/*
 * Assembles the ChangeBackupPasswordReminderUseCase from three collaborators: the reminder
 * storage, the password strength calculator use case and the BackupManagerCoordinator. get()
 * resolves each one from its provider. The static provide method then passes them to
 * TokensPresentationModule's INSTANCE and checks the result for null. The constructor and create
 * take the same three providers in the same order, so a new dependency has to be added to the
 * fields, constructor, create, get() and the provide method together.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase;
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.storage.ChangeBackupPasswordReminderStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensPresentationModule_ProvideChangeBackupPasswordUseCaseFactory implements Factory<ChangeBackupPasswordReminderUseCase> {
  /**
   * Supplies the first module argument and is resolved again on every get() call; the constructor
   * does not touch it.
   */
  private final Provider<ChangeBackupPasswordReminderStorage> changeBackupPasswordReminderStorageProvider;

  private final Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordUsecaseProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  public TokensPresentationModule_ProvideChangeBackupPasswordUseCaseFactory(
      Provider<ChangeBackupPasswordReminderStorage> changeBackupPasswordReminderStorageProvider,
      Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordUsecaseProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider) {
    this.changeBackupPasswordReminderStorageProvider = changeBackupPasswordReminderStorageProvider;
    this.backupPasswordUsecaseProvider = backupPasswordUsecaseProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
  }

  @Override
  public ChangeBackupPasswordReminderUseCase get() {
    // The providers are resolved left to right, storage first, so a failure in any dependency
    // shows up before the module method runs.
    return provideChangeBackupPasswordUseCase(changeBackupPasswordReminderStorageProvider.get(), backupPasswordUsecaseProvider.get(), backupManagerCoordinatorProvider.get());
  }

  public static TokensPresentationModule_ProvideChangeBackupPasswordUseCaseFactory create(
      Provider<ChangeBackupPasswordReminderStorage> changeBackupPasswordReminderStorageProvider,
      Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordUsecaseProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider) {
    return new TokensPresentationModule_ProvideChangeBackupPasswordUseCaseFactory(changeBackupPasswordReminderStorageProvider, backupPasswordUsecaseProvider, backupManagerCoordinatorProvider);
  }

  /**
   * Callers that already hold the three collaborators can call this directly and skip the
   * providers; it passes them to the module in the same order.
   */
  public static ChangeBackupPasswordReminderUseCase provideChangeBackupPasswordUseCase(
      ChangeBackupPasswordReminderStorage changeBackupPasswordReminderStorage,
      BackupPasswordStrengthCalculatorUsecase backupPasswordUsecase,
      BackupManagerCoordinator backupManagerCoordinator) {
    // Throws a NullPointerException if the module returns null, so no null use case is injected.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideChangeBackupPasswordUseCase(changeBackupPasswordReminderStorage, backupPasswordUsecase, backupManagerCoordinator));
  }
}
