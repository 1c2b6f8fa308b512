/*
 * Dagger factory for the password-strength use case. It has no dependencies, so one shared factory
 * instance serves every request, and each get() returns whatever
 * BackupPasswordPresentationModule.INSTANCE provides.
 */
package com.zendetra.authy.presentation.backup_password.di;

import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackupPasswordPresentationModule_ProvideBackupPasswordUseCaseFactory implements Factory<BackupPasswordStrengthCalculatorUsecase> {
  @Override
  public BackupPasswordStrengthCalculatorUsecase get() {
    return provideBackupPasswordUseCase();
  }

  public static BackupPasswordPresentationModule_ProvideBackupPasswordUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackupPasswordStrengthCalculatorUsecase provideBackupPasswordUseCase() {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(BackupPasswordPresentationModule.INSTANCE.provideBackupPasswordUseCase());
  }

  /**
   * Initialization-on-demand holder: the shared instance is created on the first create() call.
   */
  private static final class InstanceHolder {
    private static final BackupPasswordPresentationModule_ProvideBackupPasswordUseCaseFactory INSTANCE = new BackupPasswordPresentationModule_ProvideBackupPasswordUseCaseFactory();
  }
}
