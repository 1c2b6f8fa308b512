/*
 * Supplies the LegacyAnalyticsController binding by passing the Context from its provider to
 * ModelsModule.provLegacyAnalyticsController and rejecting a null result. Each get() calls the
 * module again, because this class holds no instance of its own.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.LegacyAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvLegacyAnalyticsControllerFactory implements Factory<LegacyAnalyticsController> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvLegacyAnalyticsControllerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LegacyAnalyticsController get() {
    // The Context is fetched at call time, so creating the factory performs no lookups.
    return provLegacyAnalyticsController(module, contextProvider.get());
  }

  public static ModelsModule_ProvLegacyAnalyticsControllerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvLegacyAnalyticsControllerFactory(module, contextProvider);
  }

  public static LegacyAnalyticsController provLegacyAnalyticsController(ModelsModule instance,
      Context context) {
    // A null controller from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provLegacyAnalyticsController(context));
  }
}
