/*
 * Supplies the AnalyticsManager binding by passing the Context from its provider to
 * ModelsModule.provAnalyticsManager and rejecting a null result. Each get() fetches the Context
 * again and calls the module again, because nothing is cached in this class.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvAnalyticsManagerFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    // The Context is resolved at call time rather than in the constructor, so building the factory
    // triggers no lookups.
    return provAnalyticsManager(module, contextProvider.get());
  }

  public static ModelsModule_ProvAnalyticsManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvAnalyticsManagerFactory(module, contextProvider);
  }

  public static AnalyticsManager provAnalyticsManager(ModelsModule instance, Context context) {
    // A null manager from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provAnalyticsManager(context));
  }
}
