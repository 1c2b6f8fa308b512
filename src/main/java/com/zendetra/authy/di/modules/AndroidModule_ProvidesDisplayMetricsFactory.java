/*
 * Dagger factory that hands out DisplayMetrics by calling AndroidModule.providesDisplayMetrics
 * with the Context from its provider on each get. The static create and provides methods expose
 * the same path without constructing the factory directly.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;
import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesDisplayMetricsFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisplayMetrics get() {
    return providesDisplayMetrics(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesDisplayMetricsFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesDisplayMetricsFactory(module, contextProvider);
  }

  public static DisplayMetrics providesDisplayMetrics(AndroidModule instance, Context context) {
    // A null DisplayMetrics from the module fails here with an exception instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayMetrics(context));
  }
}
