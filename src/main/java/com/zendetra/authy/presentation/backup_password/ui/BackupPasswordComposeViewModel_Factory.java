/*
 * Dagger factory for BackupPasswordComposeViewModel. It holds providers for the strength
 * calculator use case, the sync use case, the password timestamp provider and the analytics
 * controller. get() resolves all four on each call and passes them in that order to newInstance,
 * which calls the view model constructor directly. Hilt reaches this factory through the view
 * model map bound in BackupPasswordComposeViewModel_HiltModules.
 */
package com.zendetra.authy.presentation.backup_password.ui;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.backup_password.usecase.BackupPasswordStrengthCalculatorUsecase;
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase;
import com.zendetra.authy.models.PasswordTimestampProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupPasswordComposeViewModel_Factory implements Factory<BackupPasswordComposeViewModel> {
  /**
   * All four fields are providers, so each dependency is looked up only when a view model is
   * built.
   */
  private final Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordStrengthCalculatorProvider;

  private final Provider<SyncBackupPasswordUseCase> backupPasswordUseCaseProvider;

  private final Provider<PasswordTimestampProvider> backupKeyTimestampProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public BackupPasswordComposeViewModel_Factory(
      Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordStrengthCalculatorProvider,
      Provider<SyncBackupPasswordUseCase> backupPasswordUseCaseProvider,
      Provider<PasswordTimestampProvider> backupKeyTimestampProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.backupPasswordStrengthCalculatorProvider = backupPasswordStrengthCalculatorProvider;
    this.backupPasswordUseCaseProvider = backupPasswordUseCaseProvider;
    this.backupKeyTimestampProvider = backupKeyTimestampProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public BackupPasswordComposeViewModel get() {
    // Argument order must match newInstance and the constructor. Each call builds a new view
    // model, so reuse across configuration changes depends on Hilt's view model store, not on this
    // factory.
    return newInstance(backupPasswordStrengthCalculatorProvider.get(), backupPasswordUseCaseProvider.get(), backupKeyTimestampProvider.get(), analyticsControllerProvider.get());
  }

  /**
   * A new factory is built on each call, wrapping the given providers.
   */
  public static BackupPasswordComposeViewModel_Factory create(
      Provider<BackupPasswordStrengthCalculatorUsecase> backupPasswordStrengthCalculatorProvider,
      Provider<SyncBackupPasswordUseCase> backupPasswordUseCaseProvider,
      Provider<PasswordTimestampProvider> backupKeyTimestampProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new BackupPasswordComposeViewModel_Factory(backupPasswordStrengthCalculatorProvider, backupPasswordUseCaseProvider, backupKeyTimestampProvider, analyticsControllerProvider);
  }

  /**
   * No null check is made here because a constructor call cannot return null.
   */
  public static BackupPasswordComposeViewModel newInstance(
      BackupPasswordStrengthCalculatorUsecase backupPasswordStrengthCalculator,
      SyncBackupPasswordUseCase backupPasswordUseCase,
      PasswordTimestampProvider backupKeyTimestampProvider,
      AnalyticsController analyticsController) {
    return new BackupPasswordComposeViewModel(backupPasswordStrengthCalculator, backupPasswordUseCase, backupKeyTimestampProvider, analyticsController);
  }
}
