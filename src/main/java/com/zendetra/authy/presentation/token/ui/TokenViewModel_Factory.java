/*
 * Builds TokenViewModel instances for Dagger. The constructor, or create, stores 39 Providers, one
 * per dependency. Each get() call asks every Provider for its value and passes the results in a
 * fixed order to newInstance, which calls the TokenViewModel constructor. Nothing is resolved
 * until get() runs, so making the factory is cheap, and a view model is only assembled when
 * someone requests one. newInstance can also be called directly with ready-made objects, which
 * skips the Providers entirely.
 */
package com.zendetra.authy.presentation.token.ui;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.authy.domain.backup_password.usecase.ChangeBackupPasswordReminderUseCase;
import com.zendetra.authy.domain.backup_password.usecase.EnableBackupReminderUseCase;
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase;
import com.zendetra.authy.domain.device_invalidation.DeviceInvalidationUseCase;
import com.zendetra.authy.domain.sync.SyncUseCase;
import com.zendetra.authy.domain.token.DeprecatedSyncPasswordMapper;
import com.zendetra.authy.domain.token.use_case.ClearTokensMarkedAsNewUseCase;
import com.zendetra.authy.domain.token.use_case.GetApprovalRequestsUseCase;
import com.zendetra.authy.domain.token.use_case.GetAuthenticatorTokensUseCase;
import com.zendetra.authy.domain.token.use_case.GetAuthyImageFileUseCase;
import com.zendetra.authy.domain.token.use_case.GetAuthyTokensUseCase;
import com.zendetra.authy.domain.token.use_case.GetOneTouchForAuthyTokenUseCase;
import com.zendetra.authy.domain.token.use_case.GetOneTouchForSerialIdUseCase;
import com.zendetra.authy.domain.token.use_case.LoadCustomLogoUseCase;
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenAsNewUseCase;
import com.zendetra.authy.domain.token.use_case.MarkAuthenticatorTokenForDeletionUseCase;
import com.zendetra.authy.domain.token.use_case.MarkAuthyTokenAsNewUseCase;
import com.zendetra.authy.domain.token.use_case.TotpTimerUseCase;
import com.zendetra.authy.domain.token.use_case.VerifyNewerCustomLogoUseCase;
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase;
import com.zendetra.authy.domain.tokens.SortTokensUseCase;
import com.zendetra.authy.domain.tokens.TokensCountUseCase;
import com.zendetra.authy.domain.user.UserViewPreferencesUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.domain.gesture_education.HasUserAlreadyLearnedToSwipeUseCase;
import com.zendetra.domain.gesture_education.ShouldShowSwipeEducationUseCase;
import com.zendetra.domain.gesture_education.StopShowingSwipeEducationUseCase;
import com.zendetra.domain.last_sync_time.HasSyncRecentlyExecutedUseCase;
import com.zendetra.domain.session.CheckSessionIsActiveUseCase;
import com.zendetra.domain.session.StartSessionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so this object can be
 * handed to any code that expects a Provider of TokenViewModel. All fields are final and assigned
 * only in the constructor, so after construction the factory holds no mutable state, and each
 * get() works only with its own locals.
 */
public final class TokenViewModel_Factory implements Factory<TokenViewModel> {
  /**
   * Each field holds a Provider rather than the dependency itself, so the lookup is deferred to
   * every get() call. Whether a Provider hands back the same object or a new one each time depends
   * on how its binding is scoped, not on this class.
   */
  private final Provider<SyncUseCase> syncUseCaseProvider;

  /**
   * This field is a Provider of a DeviceIdProvider. Calling get() on it yields the
   * DeviceIdProvider object, which is passed on to TokenViewModel as is.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider;

  private final Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider;

  private final Provider<LoadCustomLogoUseCase> loadCustomLogoUseCaseProvider;

  /**
   * TokenTileItemMapper and BitmapConverter have no import because, like TokenViewModel, they are
   * resolved from this package.
   */
  private final Provider<TokenTileItemMapper> tokenTileItemMapperProvider;

  private final Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

  private final Provider<BitmapConverter> bitmapConverterProvider;

  private final Provider<TotpTimerUseCase> totpTimerUseCaseProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider;

  private final Provider<UserViewPreferencesUseCase> userViewPreferencesUseCaseProvider;

  private final Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider;

  private final Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider;

  private final Provider<TokensCountUseCase> tokensCountUseCaseProvider;

  private final Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider;

  private final Provider<SyncPasswordStorage> syncPasswordStorageProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  /**
   * This name has a capital S, unlike the passwordTimestampProvider parameter of newInstance. Both
   * names refer to the same dependency, and get() matches them by position, not by name.
   */
  private final Provider<PasswordTimestampProvider> passwordTimeStampProvider;

  private final Provider<DeprecatedSyncPasswordMapper> deprecatedSyncPasswordMapperProvider;

  private final Provider<HasSyncRecentlyExecutedUseCase> hasSyncRecentlyExecutedUseCaseProvider;

  private final Provider<GetOneTouchForAuthyTokenUseCase> getOneTouchForAuthyTokenUseCaseProvider;

  private final Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider;

  private final Provider<GetApprovalRequestsUseCase> getApprovalRequestsUseCaseProvider;

  private final Provider<GetOneTouchForSerialIdUseCase> getOneTouchForSerialIdUseCaseProvider;

  private final Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider;

  private final Provider<MarkAuthenticatorTokenAsNewUseCase> markAuthenticatorTokenAsNewUseCaseProvider;

  private final Provider<GetAuthyImageFileUseCase> getAuthyImageFileUseCaseProvider;

  private final Provider<ShouldShowSwipeEducationUseCase> shouldShowSwipeEducationUseCaseProvider;

  private final Provider<StopShowingSwipeEducationUseCase> stopShowingSwipeEducationUseCaseProvider;

  private final Provider<HasUserAlreadyLearnedToSwipeUseCase> hasUserAlreadyLearnedToSwipeUseCaseProvider;

  /**
   * Supplies a RemoteConfigRepository. The shorter name carries through to the configRepository
   * parameter of newInstance.
   */
  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<StartSessionUseCase> startSessionUseCaseProvider;

  private final Provider<CheckSessionIsActiveUseCase> checkSessionIsActiveUseCaseProvider;

  private final Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider;

  private final Provider<VerifyNewerCustomLogoUseCase> verifyNewerCustomLogoUseCaseProvider;

  /**
   * This is the last of the 39 providers. Its position matches the last argument in the
   * constructor, create, get and newInstance, and that shared order is what wires each value to
   * its TokenViewModel parameter.
   */
  private final Provider<SortTokensUseCase> sortTokensUseCaseProvider;

  /**
   * Takes one Provider per TokenViewModel dependency, in the same order as newInstance. Every
   * parameter has a distinct type, so a call that swaps two of them fails to compile instead of
   * wiring the wrong Provider. No argument is checked for null here; a null Provider only surfaces
   * later, as a NullPointerException when get() calls it.
   */
  public TokenViewModel_Factory(Provider<SyncUseCase> syncUseCaseProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider,
      Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider,
      Provider<LoadCustomLogoUseCase> loadCustomLogoUseCaseProvider,
      Provider<TokenTileItemMapper> tokenTileItemMapperProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<BitmapConverter> bitmapConverterProvider,
      Provider<TotpTimerUseCase> totpTimerUseCaseProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider,
      Provider<UserViewPreferencesUseCase> userViewPreferencesUseCaseProvider,
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<DeprecatedSyncPasswordMapper> deprecatedSyncPasswordMapperProvider,
      Provider<HasSyncRecentlyExecutedUseCase> hasSyncRecentlyExecutedUseCaseProvider,
      Provider<GetOneTouchForAuthyTokenUseCase> getOneTouchForAuthyTokenUseCaseProvider,
      Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider,
      Provider<GetApprovalRequestsUseCase> getApprovalRequestsUseCaseProvider,
      Provider<GetOneTouchForSerialIdUseCase> getOneTouchForSerialIdUseCaseProvider,
      Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider,
      Provider<MarkAuthenticatorTokenAsNewUseCase> markAuthenticatorTokenAsNewUseCaseProvider,
      Provider<GetAuthyImageFileUseCase> getAuthyImageFileUseCaseProvider,
      Provider<ShouldShowSwipeEducationUseCase> shouldShowSwipeEducationUseCaseProvider,
      Provider<StopShowingSwipeEducationUseCase> stopShowingSwipeEducationUseCaseProvider,
      Provider<HasUserAlreadyLearnedToSwipeUseCase> hasUserAlreadyLearnedToSwipeUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<StartSessionUseCase> startSessionUseCaseProvider,
      Provider<CheckSessionIsActiveUseCase> checkSessionIsActiveUseCaseProvider,
      Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider,
      Provider<VerifyNewerCustomLogoUseCase> verifyNewerCustomLogoUseCaseProvider,
      Provider<SortTokensUseCase> sortTokensUseCaseProvider) {
    // Each Provider is only stored and never called here. Constructing the factory therefore
    // creates no dependency, and it cannot fail because a dependency fails.
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.getAuthenticatorTokensUseCaseProvider = getAuthenticatorTokensUseCaseProvider;
    this.getAuthyTokensUseCaseProvider = getAuthyTokensUseCaseProvider;
    this.loadCustomLogoUseCaseProvider = loadCustomLogoUseCaseProvider;
    this.tokenTileItemMapperProvider = tokenTileItemMapperProvider;
    this.appUpdateUseCaseProvider = appUpdateUseCaseProvider;
    this.bitmapConverterProvider = bitmapConverterProvider;
    this.totpTimerUseCaseProvider = totpTimerUseCaseProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.enableBackupReminderUseCaseProvider = enableBackupReminderUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.changeBackupPasswordReminderUseCaseProvider = changeBackupPasswordReminderUseCaseProvider;
    this.userViewPreferencesUseCaseProvider = userViewPreferencesUseCaseProvider;
    this.deleteTokensUseCaseProvider = deleteTokensUseCaseProvider;
    this.deviceInvalidationUseCaseProvider = deviceInvalidationUseCaseProvider;
    this.tokensCountUseCaseProvider = tokensCountUseCaseProvider;
    this.syncBackupPasswordUseCaseProvider = syncBackupPasswordUseCaseProvider;
    this.syncPasswordStorageProvider = syncPasswordStorageProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.passwordTimeStampProvider = passwordTimeStampProvider;
    this.deprecatedSyncPasswordMapperProvider = deprecatedSyncPasswordMapperProvider;
    this.hasSyncRecentlyExecutedUseCaseProvider = hasSyncRecentlyExecutedUseCaseProvider;
    this.getOneTouchForAuthyTokenUseCaseProvider = getOneTouchForAuthyTokenUseCaseProvider;
    this.markAuthenticatorTokenForDeletionUseCaseProvider = markAuthenticatorTokenForDeletionUseCaseProvider;
    this.getApprovalRequestsUseCaseProvider = getApprovalRequestsUseCaseProvider;
    this.getOneTouchForSerialIdUseCaseProvider = getOneTouchForSerialIdUseCaseProvider;
    this.markAuthyTokenAsNewUseCaseProvider = markAuthyTokenAsNewUseCaseProvider;
    this.markAuthenticatorTokenAsNewUseCaseProvider = markAuthenticatorTokenAsNewUseCaseProvider;
    this.getAuthyImageFileUseCaseProvider = getAuthyImageFileUseCaseProvider;
    this.shouldShowSwipeEducationUseCaseProvider = shouldShowSwipeEducationUseCaseProvider;
    this.stopShowingSwipeEducationUseCaseProvider = stopShowingSwipeEducationUseCaseProvider;
    this.hasUserAlreadyLearnedToSwipeUseCaseProvider = hasUserAlreadyLearnedToSwipeUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.startSessionUseCaseProvider = startSessionUseCaseProvider;
    this.checkSessionIsActiveUseCaseProvider = checkSessionIsActiveUseCaseProvider;
    this.clearTokensMarkedAsNewUseCaseProvider = clearTokensMarkedAsNewUseCaseProvider;
    this.verifyNewerCustomLogoUseCaseProvider = verifyNewerCustomLogoUseCaseProvider;
    // This assignment completes the set. From here on, get() may be called any number of times,
    // and each call reads these same 39 Providers.
    this.sortTokensUseCaseProvider = sortTokensUseCaseProvider;
  }

  /**
   * Each call returns a new TokenViewModel, built from values fetched from the Providers during
   * that call. The factory keeps no reference to what it returns, so two calls never share the
   * view model object itself.
   */
  @Override
  public TokenViewModel get() {
    // Calls get() on all 39 Providers from left to right, since Java evaluates arguments in that
    // order, then hands the values to newInstance. If any Provider throws, the exception
    // propagates, no TokenViewModel is built, and every Provider to its left has already run. For
    // example, a failure in sortTokensUseCaseProvider, the last argument, happens only after the
    // other 38 lookups have been made.
    return newInstance(syncUseCaseProvider.get(), deviceIdProvider.get(), getAuthenticatorTokensUseCaseProvider.get(), getAuthyTokensUseCaseProvider.get(), loadCustomLogoUseCaseProvider.get(), tokenTileItemMapperProvider.get(), appUpdateUseCaseProvider.get(), bitmapConverterProvider.get(), totpTimerUseCaseProvider.get(), backupManagerCoordinatorProvider.get(), enableBackupReminderUseCaseProvider.get(), analyticsControllerProvider.get(), changeBackupPasswordReminderUseCaseProvider.get(), userViewPreferencesUseCaseProvider.get(), deleteTokensUseCaseProvider.get(), deviceInvalidationUseCaseProvider.get(), tokensCountUseCaseProvider.get(), syncBackupPasswordUseCaseProvider.get(), syncPasswordStorageProvider.get(), backupKeyEnrollmentProvider.get(), passwordTimeStampProvider.get(), deprecatedSyncPasswordMapperProvider.get(), hasSyncRecentlyExecutedUseCaseProvider.get(), getOneTouchForAuthyTokenUseCaseProvider.get(), markAuthenticatorTokenForDeletionUseCaseProvider.get(), getApprovalRequestsUseCaseProvider.get(), getOneTouchForSerialIdUseCaseProvider.get(), markAuthyTokenAsNewUseCaseProvider.get(), markAuthenticatorTokenAsNewUseCaseProvider.get(), getAuthyImageFileUseCaseProvider.get(), shouldShowSwipeEducationUseCaseProvider.get(), stopShowingSwipeEducationUseCaseProvider.get(), hasUserAlreadyLearnedToSwipeUseCaseProvider.get(), configRepositoryProvider.get(), startSessionUseCaseProvider.get(), checkSessionIsActiveUseCaseProvider.get(), clearTokensMarkedAsNewUseCaseProvider.get(), verifyNewerCustomLogoUseCaseProvider.get(), sortTokensUseCaseProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor one to one, so callers can obtain the factory
   * without naming the constructor. Every call returns a new factory; an existing one is never
   * reused.
   */
  public static TokenViewModel_Factory create(Provider<SyncUseCase> syncUseCaseProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<GetAuthenticatorTokensUseCase> getAuthenticatorTokensUseCaseProvider,
      Provider<GetAuthyTokensUseCase> getAuthyTokensUseCaseProvider,
      Provider<LoadCustomLogoUseCase> loadCustomLogoUseCaseProvider,
      Provider<TokenTileItemMapper> tokenTileItemMapperProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<BitmapConverter> bitmapConverterProvider,
      Provider<TotpTimerUseCase> totpTimerUseCaseProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<EnableBackupReminderUseCase> enableBackupReminderUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ChangeBackupPasswordReminderUseCase> changeBackupPasswordReminderUseCaseProvider,
      Provider<UserViewPreferencesUseCase> userViewPreferencesUseCaseProvider,
      Provider<DeleteTokensUseCase> deleteTokensUseCaseProvider,
      Provider<DeviceInvalidationUseCase> deviceInvalidationUseCaseProvider,
      Provider<TokensCountUseCase> tokensCountUseCaseProvider,
      Provider<SyncBackupPasswordUseCase> syncBackupPasswordUseCaseProvider,
      Provider<SyncPasswordStorage> syncPasswordStorageProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<PasswordTimestampProvider> passwordTimeStampProvider,
      Provider<DeprecatedSyncPasswordMapper> deprecatedSyncPasswordMapperProvider,
      Provider<HasSyncRecentlyExecutedUseCase> hasSyncRecentlyExecutedUseCaseProvider,
      Provider<GetOneTouchForAuthyTokenUseCase> getOneTouchForAuthyTokenUseCaseProvider,
      Provider<MarkAuthenticatorTokenForDeletionUseCase> markAuthenticatorTokenForDeletionUseCaseProvider,
      Provider<GetApprovalRequestsUseCase> getApprovalRequestsUseCaseProvider,
      Provider<GetOneTouchForSerialIdUseCase> getOneTouchForSerialIdUseCaseProvider,
      Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider,
      Provider<MarkAuthenticatorTokenAsNewUseCase> markAuthenticatorTokenAsNewUseCaseProvider,
      Provider<GetAuthyImageFileUseCase> getAuthyImageFileUseCaseProvider,
      Provider<ShouldShowSwipeEducationUseCase> shouldShowSwipeEducationUseCaseProvider,
      Provider<StopShowingSwipeEducationUseCase> stopShowingSwipeEducationUseCaseProvider,
      Provider<HasUserAlreadyLearnedToSwipeUseCase> hasUserAlreadyLearnedToSwipeUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<StartSessionUseCase> startSessionUseCaseProvider,
      Provider<CheckSessionIsActiveUseCase> checkSessionIsActiveUseCaseProvider,
      Provider<ClearTokensMarkedAsNewUseCase> clearTokensMarkedAsNewUseCaseProvider,
      Provider<VerifyNewerCustomLogoUseCase> verifyNewerCustomLogoUseCaseProvider,
      Provider<SortTokensUseCase> sortTokensUseCaseProvider) {
    // Passes the 39 Providers through unchanged, in the positions the constructor expects.
    return new TokenViewModel_Factory(syncUseCaseProvider, deviceIdProvider, getAuthenticatorTokensUseCaseProvider, getAuthyTokensUseCaseProvider, loadCustomLogoUseCaseProvider, tokenTileItemMapperProvider, appUpdateUseCaseProvider, bitmapConverterProvider, totpTimerUseCaseProvider, backupManagerCoordinatorProvider, enableBackupReminderUseCaseProvider, analyticsControllerProvider, changeBackupPasswordReminderUseCaseProvider, userViewPreferencesUseCaseProvider, deleteTokensUseCaseProvider, deviceInvalidationUseCaseProvider, tokensCountUseCaseProvider, syncBackupPasswordUseCaseProvider, syncPasswordStorageProvider, backupKeyEnrollmentProvider, passwordTimeStampProvider, deprecatedSyncPasswordMapperProvider, hasSyncRecentlyExecutedUseCaseProvider, getOneTouchForAuthyTokenUseCaseProvider, markAuthenticatorTokenForDeletionUseCaseProvider, getApprovalRequestsUseCaseProvider, getOneTouchForSerialIdUseCaseProvider, markAuthyTokenAsNewUseCaseProvider, markAuthenticatorTokenAsNewUseCaseProvider, getAuthyImageFileUseCaseProvider, shouldShowSwipeEducationUseCaseProvider, stopShowingSwipeEducationUseCaseProvider, hasUserAlreadyLearnedToSwipeUseCaseProvider, configRepositoryProvider, startSessionUseCaseProvider, checkSessionIsActiveUseCaseProvider, clearTokensMarkedAsNewUseCaseProvider, verifyNewerCustomLogoUseCaseProvider, sortTokensUseCaseProvider);
  }

  /**
   * Builds a TokenViewModel from already resolved dependencies, with no Provider involved. get()
   * funnels through here, and code that builds the objects by hand can call it directly. The
   * parameter names drop the Provider suffix; deviceIdProvider keeps its name because the
   * dependency type itself is DeviceIdProvider.
   */
  public static TokenViewModel newInstance(SyncUseCase syncUseCase, DeviceIdProvider deviceIdProvider,
      GetAuthenticatorTokensUseCase getAuthenticatorTokensUseCase,
      GetAuthyTokensUseCase getAuthyTokensUseCase, LoadCustomLogoUseCase loadCustomLogoUseCase,
      TokenTileItemMapper tokenTileItemMapper, AppUpdateUseCase appUpdateUseCase,
      BitmapConverter bitmapConverter, TotpTimerUseCase totpTimerUseCase,
      BackupManagerCoordinator backupManagerCoordinator,
      EnableBackupReminderUseCase enableBackupReminderUseCase,
      AnalyticsController analyticsController,
      ChangeBackupPasswordReminderUseCase changeBackupPasswordReminderUseCase,
      UserViewPreferencesUseCase userViewPreferencesUseCase,
      DeleteTokensUseCase deleteTokensUseCase,
      DeviceInvalidationUseCase deviceInvalidationUseCase, TokensCountUseCase tokensCountUseCase,
      SyncBackupPasswordUseCase syncBackupPasswordUseCase, SyncPasswordStorage syncPasswordStorage,
      BackupKeyEnrollment backupKeyEnrollment, PasswordTimestampProvider passwordTimestampProvider,
      DeprecatedSyncPasswordMapper deprecatedSyncPasswordMapper,
      HasSyncRecentlyExecutedUseCase hasSyncRecentlyExecutedUseCase,
      GetOneTouchForAuthyTokenUseCase getOneTouchForAuthyTokenUseCase,
      MarkAuthenticatorTokenForDeletionUseCase markAuthenticatorTokenForDeletionUseCase,
      GetApprovalRequestsUseCase getApprovalRequestsUseCase,
      GetOneTouchForSerialIdUseCase getOneTouchForSerialIdUseCase,
      MarkAuthyTokenAsNewUseCase markAuthyTokenAsNewUseCase,
      MarkAuthenticatorTokenAsNewUseCase markAuthenticatorTokenAsNewUseCase,
      GetAuthyImageFileUseCase getAuthyImageFileUseCase,
      ShouldShowSwipeEducationUseCase shouldShowSwipeEducationUseCase,
      StopShowingSwipeEducationUseCase stopShowingSwipeEducationUseCase,
      HasUserAlreadyLearnedToSwipeUseCase hasUserAlreadyLearnedToSwipeUseCase,
      RemoteConfigRepository configRepository, StartSessionUseCase startSessionUseCase,
      CheckSessionIsActiveUseCase checkSessionIsActiveUseCase,
      ClearTokensMarkedAsNewUseCase clearTokensMarkedAsNewUseCase,
      VerifyNewerCustomLogoUseCase verifyNewerCustomLogoUseCase,
      SortTokensUseCase sortTokensUseCase) {
    // No value is checked or transformed on the way. Each object reaches the TokenViewModel
    // constructor exactly as the caller passed it, nulls included, in the order listed here.
    return new TokenViewModel(syncUseCase, deviceIdProvider, getAuthenticatorTokensUseCase, getAuthyTokensUseCase, loadCustomLogoUseCase, tokenTileItemMapper, appUpdateUseCase, bitmapConverter, totpTimerUseCase, backupManagerCoordinator, enableBackupReminderUseCase, analyticsController, changeBackupPasswordReminderUseCase, userViewPreferencesUseCase, deleteTokensUseCase, deviceInvalidationUseCase, tokensCountUseCase, syncBackupPasswordUseCase, syncPasswordStorage, backupKeyEnrollment, passwordTimestampProvider, deprecatedSyncPasswordMapper, hasSyncRecentlyExecutedUseCase, getOneTouchForAuthyTokenUseCase, markAuthenticatorTokenForDeletionUseCase, getApprovalRequestsUseCase, getOneTouchForSerialIdUseCase, markAuthyTokenAsNewUseCase, markAuthenticatorTokenAsNewUseCase, getAuthyImageFileUseCase, shouldShowSwipeEducationUseCase, stopShowingSwipeEducationUseCase, hasUserAlreadyLearnedToSwipeUseCase, configRepository, startSessionUseCase, checkSessionIsActiveUseCase, clearTokensMarkedAsNewUseCase, verifyNewerCustomLogoUseCase, sortTokensUseCase);
  }
}
