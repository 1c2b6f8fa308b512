/*
 * Builds a MasterTokenHealthCheckUseCase from a MasterTokenStorageCoordinator, a
 * HealthCheckUseCase and an AnalyticsController. Its HealthCheckUseCase input is the type that
 * TokenModule_ProvideHealthCheckUseCaseFactory produces. get() resolves all three providers in
 * argument order and passes them through the static provide method to TokenModule.INSTANCE, which
 * must return non-null.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator;
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.MasterTokenHealthCheckUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideMasterTokenHealthCheckUseCaseFactory implements Factory<MasterTokenHealthCheckUseCase> {
  /**
   * Holds the provider whose value becomes the first argument of the module method.
   */
  private final Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider;

  /**
   * Each get() asks this provider for the HealthCheckUseCase; the result is not stored here.
   */
  private final Provider<HealthCheckUseCase> healthCheckUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public TokenModule_ProvideMasterTokenHealthCheckUseCaseFactory(
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<HealthCheckUseCase> healthCheckUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.masterTokenAdapterProvider = masterTokenAdapterProvider;
    this.healthCheckUseCaseProvider = healthCheckUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public MasterTokenHealthCheckUseCase get() {
    // The arguments are evaluated left to right, so the coordinator is resolved before the health
    // check and the analytics controller. Each has a distinct type, so a swap here would not
    // compile.
    return provideMasterTokenHealthCheckUseCase(masterTokenAdapterProvider.get(), healthCheckUseCaseProvider.get(), analyticsControllerProvider.get());
  }

  public static TokenModule_ProvideMasterTokenHealthCheckUseCaseFactory create(
      Provider<MasterTokenStorageCoordinator> masterTokenAdapterProvider,
      Provider<HealthCheckUseCase> healthCheckUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new TokenModule_ProvideMasterTokenHealthCheckUseCaseFactory(masterTokenAdapterProvider, healthCheckUseCaseProvider, analyticsControllerProvider);
  }

  public static MasterTokenHealthCheckUseCase provideMasterTokenHealthCheckUseCase(
      MasterTokenStorageCoordinator masterTokenAdapter, HealthCheckUseCase healthCheckUseCase,
      AnalyticsController analyticsController) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideMasterTokenHealthCheckUseCase(masterTokenAdapter, healthCheckUseCase, analyticsController));
  }
}
