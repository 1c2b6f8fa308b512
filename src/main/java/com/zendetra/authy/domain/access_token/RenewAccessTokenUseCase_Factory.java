/*
 * Assembles a RenewAccessTokenUseCase from five collaborators: an integrity-token use case, the
 * access-token repository, the device-risk repository, a feature-flag use case and an attestation
 * analytics controller. The constructor only stores the providers, so nothing is resolved until
 * get() runs. get() then resolves all five and passes them by position to newInstance. A change to
 * the use case's constructor must be mirrored in newInstance, get(), create() and the constructor
 * here together, or the wiring will not compile.
 */
package com.zendetra.authy.domain.access_token;

import com.zendetra.authy.data.access_token.AccessTokenRepository;
import com.zendetra.authy.data.risk.DeviceRiskRepository;
import com.zendetra.authy.models.analytics.AttestationAnalyticsController;
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewAccessTokenUseCase_Factory implements Factory<RenewAccessTokenUseCase> {
  private final Provider<GetIntegrityTokenUseCase> getIntegrityTokenUseCaseProvider;

  private final Provider<AccessTokenRepository> accessTokenRepositoryProvider;

  private final Provider<DeviceRiskRepository> deviceRiskRepositoryProvider;

  /**
   * Typed as the general GetFeatureFlagEnabledUseCase. Which flag it answers for is fixed by the
   * binding that supplies it, not by this class.
   */
  private final Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider;

  private final Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider;

  public RenewAccessTokenUseCase_Factory(
      Provider<GetIntegrityTokenUseCase> getIntegrityTokenUseCaseProvider,
      Provider<AccessTokenRepository> accessTokenRepositoryProvider,
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    this.getIntegrityTokenUseCaseProvider = getIntegrityTokenUseCaseProvider;
    this.accessTokenRepositoryProvider = accessTokenRepositoryProvider;
    this.deviceRiskRepositoryProvider = deviceRiskRepositoryProvider;
    this.getDeviceRiskEnabledUseCaseProvider = getDeviceRiskEnabledUseCaseProvider;
    this.attestationAnalyticsControllerProvider = attestationAnalyticsControllerProvider;
  }

  @Override
  public RenewAccessTokenUseCase get() {
    // Arguments are resolved left to right: the integrity-token use case first, the analytics
    // controller last. If one provider throws, the ones after it are never asked.
    return newInstance(getIntegrityTokenUseCaseProvider.get(), accessTokenRepositoryProvider.get(), deviceRiskRepositoryProvider.get(), getDeviceRiskEnabledUseCaseProvider.get(), attestationAnalyticsControllerProvider.get());
  }

  public static RenewAccessTokenUseCase_Factory create(
      Provider<GetIntegrityTokenUseCase> getIntegrityTokenUseCaseProvider,
      Provider<AccessTokenRepository> accessTokenRepositoryProvider,
      Provider<DeviceRiskRepository> deviceRiskRepositoryProvider,
      Provider<GetFeatureFlagEnabledUseCase> getDeviceRiskEnabledUseCaseProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    return new RenewAccessTokenUseCase_Factory(getIntegrityTokenUseCaseProvider, accessTokenRepositoryProvider, deviceRiskRepositoryProvider, getDeviceRiskEnabledUseCaseProvider, attestationAnalyticsControllerProvider);
  }

  public static RenewAccessTokenUseCase newInstance(
      GetIntegrityTokenUseCase getIntegrityTokenUseCase,
      AccessTokenRepository accessTokenRepository, DeviceRiskRepository deviceRiskRepository,
      GetFeatureFlagEnabledUseCase getDeviceRiskEnabledUseCase,
      AttestationAnalyticsController attestationAnalyticsController) {
    // Always a fresh instance; nothing is cached here.
    return new RenewAccessTokenUseCase(getIntegrityTokenUseCase, accessTokenRepository, deviceRiskRepository, getDeviceRiskEnabledUseCase, attestationAnalyticsController);
  }
}
