/*
 * Supplies the backup password strength calculator use case to Dagger by delegating to the
 * TokensPresentationModule singleton. get() and the static provideBackupPasswordUseCase give the
 * same result, and create() returns one shared factory held in a lazily initialised holder.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensPresentationModule_ProvideBackupPasswordUseCaseFactory implements Factory<BackupPasswordStrengthCalculatorUsecase> {
  @Override
  public BackupPasswordStrengthCalculatorUsecase get() {
    return provideBackupPasswordUseCase();
  }

  public static TokensPresentationModule_ProvideBackupPasswordUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackupPasswordStrengthCalculatorUsecase provideBackupPasswordUseCase() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the class being injected.
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideBackupPasswordUseCase());
  }

  private static final class InstanceHolder {
    private static final TokensPresentationModule_ProvideBackupPasswordUseCaseFactory INSTANCE = new TokensPresentationModule_ProvideBackupPasswordUseCaseFactory();
  }
}
