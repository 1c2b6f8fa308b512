/*
 * Supplies the list of feature-flag providers to the dependency graph by delegating to the module.
 * Each call to get fetches a Context from its provider and passes it, with the module, to the
 * static helper, so every call asks the module again.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.feature_flags.repository.FeatureFlagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ModelsModule_ProvidesFeatureFlagsFactory implements Factory<List<FeatureFlagProvider>> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  public ModelsModule_ProvidesFeatureFlagsFactory(ModelsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<FeatureFlagProvider> get() {
    return providesFeatureFlags(module, contextProvider.get());
  }

  // create only stores the module and the provider, so no Context is requested until get runs.
  public static ModelsModule_ProvidesFeatureFlagsFactory create(ModelsModule module,
      Provider<Context> contextProvider) {
    return new ModelsModule_ProvidesFeatureFlagsFactory(module, contextProvider);
  }

  public static List<FeatureFlagProvider> providesFeatureFlags(ModelsModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // keeps null out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesFeatureFlags(context));
  }
}
