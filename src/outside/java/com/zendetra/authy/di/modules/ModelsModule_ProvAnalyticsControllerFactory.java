/*
 * Supplies the AnalyticsController binding. It takes a LegacyAnalyticsController, a
 * JwtAnalyticsController and a GetFeatureFlagEnabledUseCase from their providers and hands all
 * three to ModelsModule.provAnalyticsController. The instance path through get() and the static
 * path through provAnalyticsController end in the same module call, and both check the result for
 * null before returning it. Nothing is cached in this class, so each get() asks every provider
 * again and calls the module method again.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.analytics.JwtAnalyticsController;
import com.zendetra.authy.models.analytics.LegacyAnalyticsController;
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsControllerFactory implements Factory<AnalyticsController> {
  /**
   * The module whose provAnalyticsController builds the returned controller; this factory only
   * forwards arguments to it.
   */
  private final ModelsModule module;

  private final Provider<LegacyAnalyticsController> legacyAnalyticsControllerProvider;

  private final Provider<JwtAnalyticsController> jwtAnalyticsControllerProvider;

  private final Provider<GetFeatureFlagEnabledUseCase> getFeatureFlagEnabledUseCaseProvider;

  public ModelsModule_ProvAnalyticsControllerFactory(ModelsModule module,
      Provider<LegacyAnalyticsController> legacyAnalyticsControllerProvider,
      Provider<JwtAnalyticsController> jwtAnalyticsControllerProvider,
      Provider<GetFeatureFlagEnabledUseCase> getFeatureFlagEnabledUseCaseProvider) {
    this.module = module;
    this.legacyAnalyticsControllerProvider = legacyAnalyticsControllerProvider;
    this.jwtAnalyticsControllerProvider = jwtAnalyticsControllerProvider;
    this.getFeatureFlagEnabledUseCaseProvider = getFeatureFlagEnabledUseCaseProvider;
  }

  @Override
  public AnalyticsController get() {
    // All three providers are resolved before the module runs, so both controllers are obtained on
    // every call even though one AnalyticsController comes back; the argument order must match the
    // module method's parameters.
    return provAnalyticsController(module, legacyAnalyticsControllerProvider.get(), jwtAnalyticsControllerProvider.get(), getFeatureFlagEnabledUseCaseProvider.get());
  }

  public static ModelsModule_ProvAnalyticsControllerFactory create(ModelsModule module,
      Provider<LegacyAnalyticsController> legacyAnalyticsControllerProvider,
      Provider<JwtAnalyticsController> jwtAnalyticsControllerProvider,
      Provider<GetFeatureFlagEnabledUseCase> getFeatureFlagEnabledUseCaseProvider) {
    return new ModelsModule_ProvAnalyticsControllerFactory(module, legacyAnalyticsControllerProvider, jwtAnalyticsControllerProvider, getFeatureFlagEnabledUseCaseProvider);
  }

  public static AnalyticsController provAnalyticsController(ModelsModule instance,
      LegacyAnalyticsController legacyAnalyticsController,
      JwtAnalyticsController jwtAnalyticsController,
      GetFeatureFlagEnabledUseCase getFeatureFlagEnabledUseCase) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // code that asked for the controller.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsController(legacyAnalyticsController, jwtAnalyticsController, getFeatureFlagEnabledUseCase));
  }
}
