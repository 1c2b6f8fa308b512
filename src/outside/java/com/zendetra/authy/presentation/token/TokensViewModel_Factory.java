/*
 * Builds TokensViewModel instances for the dependency graph from twelve stored providers covering
 * device invalidation, token deletion and counting, reminders, feature flags, analytics, app
 * updates, backups, the token collection and remote configuration. The graph obtains the factory
 * through create, and every call to get() resolves all twelve providers afresh and forwards the
 * results, in constructor order, to newInstance, which constructs the view model. Nothing is
 * resolved when the factory itself is built, so dependency creation happens per request.
 */
package com.zendetra.authy.presentation.token;

import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase;
import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase;
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase;
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase;
import com.zendetra.authy.domain.tokens.TokensCountUseCase;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokensViewModel_Factory implements Factory<TokensViewModel> {
  /**
   * Fields hold providers rather than instances; each get() on a provider may return a shared or a
   * new object depending on how the graph scopes that binding, so the view model's dependencies
   * are not necessarily fresh.
   */
  private final Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider;

  private final Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider;

  private final Provider<TokensCountUseCase> tokensCountUseCaseProvider;

  /**
   * This type is referenced without an import, so it lives in this same package.
   */
  private final Provider<EmailValidationReminderUseCase> emailValidationReminderUseCaseProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider;

  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider;

  /**
   * Keeps the twelve providers exactly as passed; the parameter order here, in create and in
   * newInstance is the same, and it must match the TokensViewModel constructor.
   */
  public TokensViewModel_Factory(
      Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider,
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<EmailValidationReminderUseCase> emailValidationReminderUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider) {
    this.deviceInvalidationUseCaseProvider = deviceInvalidationUseCaseProvider;
    this.deleteTokensUseCaseProvider = deleteTokensUseCaseProvider;
    this.tokensCountUseCaseProvider = tokensCountUseCaseProvider;
    this.emailValidationReminderUseCaseProvider = emailValidationReminderUseCaseProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.appUpdateUseCaseProvider = appUpdateUseCaseProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.enableBackupReminderUseCaseProvider = enableBackupReminderUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.changeBackupPasswordReminderUseCaseProvider = changeBackupPasswordReminderUseCaseProvider;
  }

  /**
   * Each call produces a distinct TokensViewModel: for example, two requests call every one of the
   * twelve providers twice, giving 24 lookups, and yield two separate view models even if every
   * dependency is a shared instance.
   */
  @Override
  public TokensViewModel get() {
    // Because all twelve parameter types differ, reordering these arguments is a compile error
    // rather than a silent swap.
    return newInstance(deviceInvalidationUseCaseProvider.get(), deleteTokensUseCaseProvider.get(), tokensCountUseCaseProvider.get(), emailValidationReminderUseCaseProvider.get(), featureFlagUseCaseProvider.get(), analyticsControllerProvider.get(), appUpdateUseCaseProvider.get(), backupManagerProvider.get(), tokensCollectionProvider.get(), enableBackupReminderUseCaseProvider.get(), configRepositoryProvider.get(), changeBackupPasswordReminderUseCaseProvider.get());
  }

  /**
   * Static creation point; it adds nothing beyond the constructor, so both build equivalent
   * factories.
   */
  public static TokensViewModel_Factory create(
      Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider,
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<EmailValidationReminderUseCase> emailValidationReminderUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider) {
    return new TokensViewModel_Factory(deviceInvalidationUseCaseProvider, deleteTokensUseCaseProvider, tokensCountUseCaseProvider, emailValidationReminderUseCaseProvider, featureFlagUseCaseProvider, analyticsControllerProvider, appUpdateUseCaseProvider, backupManagerProvider, tokensCollectionProvider, enableBackupReminderUseCaseProvider, configRepositoryProvider, changeBackupPasswordReminderUseCaseProvider);
  }

  /**
   * Usable without providers when a caller already holds the twelve dependencies; it passes them
   * straight through in the same order.
   */
  public static TokensViewModel newInstance(DeviceInvalidationUseCase deviceInvalidationUseCase,
      DeleteTokensUseCase deleteTokensUseCase, TokensCountUseCase tokensCountUseCase,
      EmailValidationReminderUseCase emailValidationReminderUseCase,
      FeatureFlagUsecase featureFlagUseCase, AnalyticsController analyticsController,
      AppUpdateUseCase appUpdateUseCase, BackupManager backupManager,
      TokensCollection tokensCollection, EnableBackupReminderUseCase enableBackupReminderUseCase,
      RemoteConfigRepository configRepository,
      ChangeBackupPasswordReminderUseCase changeBackupPasswordReminderUseCase) {
    return new TokensViewModel(deviceInvalidationUseCase, deleteTokensUseCase, tokensCountUseCase, emailValidationReminderUseCase, featureFlagUseCase, analyticsController, appUpdateUseCase, backupManager, tokensCollection, enableBackupReminderUseCase, configRepository, changeBackupPasswordReminderUseCase);
  }
}
