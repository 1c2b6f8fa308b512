/*
 * Supplies the top-level SyncUseCase from eleven collaborators: token and master-token health
 * checks, device time correction, device sync, the Authy and authenticator token sync and upload
 * use cases, analytics, a feature flag use case, a device invalidation error parser and the logo
 * asset download use case. get resolves each one from its provider and passes them in a fixed
 * order to SyncModule's provider method. That result is null-checked before it is returned. The
 * static create and provideSyncUseCase offer the same two entry points as the other factories in
 * this package.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.DeviceSyncUseCase;
import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase;
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase;
import com.zendetra.authy.domain.sync.SyncUseCase;
import com.zendetra.authy.domain.token.use_case.DownloadTokenLogoAssetsUseCase;
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.domain.token.use_case.UploadAuthenticatorTokensUseCase;
import com.zendetra.authy.models.data.device_invalidation.DeviceInvalidationErrorParser;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncUseCaseFactory implements Factory<SyncUseCase> {
  /**
   * Each field holds a provider, not a value, so none of the eleven dependencies is built until
   * get is called.
   */
  private final Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider;

  private final Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider;

  private final Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider;

  private final Provider<DeviceSyncUseCase> deviceSyncUseCaseProvider;

  private final Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider;

  /**
   * Fed with a SyncAuthyTokenUseCase provider, so building a SyncUseCase also triggers whatever
   * work that provider does to build its value, on every call to get.
   */
  private final Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider;

  private final Provider<UploadAuthenticatorTokensUseCase> uploadAuthenticatorTokensUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider;

  private final Provider<DownloadTokenLogoAssetsUseCase> downloadTokenLogoAssetsUseCaseProvider;

  /**
   * Parameter order here, in create and in provideSyncUseCase is the same, and the module method
   * receives the values in exactly this order.
   */
  public SyncModule_ProvideSyncUseCaseFactory(
      Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider,
      Provider<DeviceSyncUseCase> deviceSyncUseCaseProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<UploadAuthenticatorTokensUseCase> uploadAuthenticatorTokensUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider,
      Provider<DownloadTokenLogoAssetsUseCase> downloadTokenLogoAssetsUseCaseProvider) {
    this.authyTokensHealthCheckUseCaseProvider = authyTokensHealthCheckUseCaseProvider;
    this.masterTokenHealthCheckUseCaseProvider = masterTokenHealthCheckUseCaseProvider;
    this.deviceTimeCorrectionUseCaseProvider = deviceTimeCorrectionUseCaseProvider;
    this.deviceSyncUseCaseProvider = deviceSyncUseCaseProvider;
    this.syncAuthenticatorTokensUseCaseProvider = syncAuthenticatorTokensUseCaseProvider;
    this.syncAuthyTokenUseCaseProvider = syncAuthyTokenUseCaseProvider;
    this.uploadAuthenticatorTokensUseCaseProvider = uploadAuthenticatorTokensUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.deviceInvalidationErrorParserProvider = deviceInvalidationErrorParserProvider;
    this.downloadTokenLogoAssetsUseCaseProvider = downloadTokenLogoAssetsUseCaseProvider;
  }

  @Override
  public SyncUseCase get() {
    // All eleven provider calls run left to right before the module method is entered. A failure
    // while building any dependency therefore aborts the whole construction, and no partial
    // SyncUseCase is produced. Nothing is cached, so repeated calls repeat all eleven lookups.
    return provideSyncUseCase(authyTokensHealthCheckUseCaseProvider.get(), masterTokenHealthCheckUseCaseProvider.get(), deviceTimeCorrectionUseCaseProvider.get(), deviceSyncUseCaseProvider.get(), syncAuthenticatorTokensUseCaseProvider.get(), syncAuthyTokenUseCaseProvider.get(), uploadAuthenticatorTokensUseCaseProvider.get(), analyticsControllerProvider.get(), featureFlagUsecaseProvider.get(), deviceInvalidationErrorParserProvider.get(), downloadTokenLogoAssetsUseCaseProvider.get());
  }

  public static SyncModule_ProvideSyncUseCaseFactory create(
      Provider<AuthyTokensHealthCheckUseCase> authyTokensHealthCheckUseCaseProvider,
      Provider<MasterTokenHealthCheckUseCase> masterTokenHealthCheckUseCaseProvider,
      Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider,
      Provider<DeviceSyncUseCase> deviceSyncUseCaseProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<UploadAuthenticatorTokensUseCase> uploadAuthenticatorTokensUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<DeviceInvalidationErrorParser> deviceInvalidationErrorParserProvider,
      Provider<DownloadTokenLogoAssetsUseCase> downloadTokenLogoAssetsUseCaseProvider) {
    // Static counterpart of the constructor, taking the same eleven providers.
    return new SyncModule_ProvideSyncUseCaseFactory(authyTokensHealthCheckUseCaseProvider, masterTokenHealthCheckUseCaseProvider, deviceTimeCorrectionUseCaseProvider, deviceSyncUseCaseProvider, syncAuthenticatorTokensUseCaseProvider, syncAuthyTokenUseCaseProvider, uploadAuthenticatorTokensUseCaseProvider, analyticsControllerProvider, featureFlagUsecaseProvider, deviceInvalidationErrorParserProvider, downloadTokenLogoAssetsUseCaseProvider);
  }

  /**
   * Accepts already built objects and bypasses the providers, so code that holds the dependencies
   * can construct a SyncUseCase without a factory instance.
   */
  public static SyncUseCase provideSyncUseCase(AuthyTokensHealthCheckUseCase athcuc,
      MasterTokenHealthCheckUseCase mthcuc, DeviceTimeCorrectionUseCase dtcuc,
      DeviceSyncUseCase dsuc, SyncAuthenticatorTokensUseCase satuc,
      SyncAuthyTokenUseCase syncAuthyTokenUseCase, UploadAuthenticatorTokensUseCase uatuc,
      AnalyticsController act, FeatureFlagUsecase fudc,
      DeviceInvalidationErrorParser didep, DownloadTokenLogoAssetsUseCase dtlauc) {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // on null, so a SyncUseCase returned here is never null.
    return Preconditions.checkNotNullFromProvides(SyncModule.INSTANCE.provideSyncUseCase(athcuc, mthcuc, dtcuc, dsuc, satuc, syncAuthyTokenUseCase, uatuc, act, fudc, didep, dtlauc));
  }
}
