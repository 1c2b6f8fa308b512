/*
 * Supplies ScanInteractor instances to Dagger. It holds one Provider for each constructor
 * dependency, and each get() call pulls a value from every provider and passes them to the
 * ScanInteractor constructor. create() is how the dependency graph wires the providers in, and
 * newInstance() lets callers that already hold the dependencies build an interactor directly.
 * Nothing is cached here, so whether a dependency is shared depends only on how its own Provider
 * is scoped.
 */
package com.zendetra.authy.scan.interactor;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.domain.token.use_case.MarkAuthyTokenAsNewUseCase;
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;
import com.zendetra.authy.storage.AnalyticsInfoStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScanInteractor_Factory implements Factory<ScanInteractor> {
  /**
   * Providers are only stored, so no dependency is requested until get() runs.
   */
  private final Provider<AuthyAppsRepositoryContract> authyAppsRepositoryProvider;

  private final Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider;

  private final Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider;

  /**
   * This dispatcher is handed to ScanInteractor as its main dispatcher; which dispatcher that is
   * depends on the binding behind this provider.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ScanInteractor_Factory(Provider<AuthyAppsRepositoryContract> authyAppsRepositoryProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider,
      Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.authyAppsRepositoryProvider = authyAppsRepositoryProvider;
    this.otpAuthPayloadMapperProvider = otpAuthPayloadMapperProvider;
    this.authyAppJWTMapperProvider = authyAppJWTMapperProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.markAuthyTokenAsNewUseCaseProvider = markAuthyTokenAsNewUseCaseProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ScanInteractor get() {
    // Each call asks every provider once, in constructor-argument order, and returns a new
    // ScanInteractor, so unscoped dependencies are also new on every call.
    return newInstance(authyAppsRepositoryProvider.get(), otpAuthPayloadMapperProvider.get(), authyAppJWTMapperProvider.get(), analyticsInfoStorageProvider.get(), analyticsControllerProvider.get(), markAuthyTokenAsNewUseCaseProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Static entry point for the dependency graph; it only wraps the providers and calls none of
   * them.
   */
  public static ScanInteractor_Factory create(
      Provider<AuthyAppsRepositoryContract> authyAppsRepositoryProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider,
      Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<MarkAuthyTokenAsNewUseCase> markAuthyTokenAsNewUseCaseProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ScanInteractor_Factory(authyAppsRepositoryProvider, otpAuthPayloadMapperProvider, authyAppJWTMapperProvider, analyticsInfoStorageProvider, analyticsControllerProvider, markAuthyTokenAsNewUseCaseProvider, mainDispatcherProvider);
  }

  /**
   * Builds the interactor from ready dependencies without any Provider; get() also routes through
   * here, so both paths share a single constructor call.
   */
  public static ScanInteractor newInstance(AuthyAppsRepositoryContract authyAppsRepository,
      OtpAuthPayloadMapper otpAuthPayloadMapper, AuthyAppJWTMapper authyAppJWTMapper,
      AnalyticsInfoStorage analyticsInfoStorage, AnalyticsController analyticsController,
      MarkAuthyTokenAsNewUseCase markAuthyTokenAsNewUseCase, CoroutineDispatcher mainDispatcher) {
    return new ScanInteractor(authyAppsRepository, otpAuthPayloadMapper, authyAppJWTMapper, analyticsInfoStorage, analyticsController, markAuthyTokenAsNewUseCase, mainDispatcher);
  }
}
