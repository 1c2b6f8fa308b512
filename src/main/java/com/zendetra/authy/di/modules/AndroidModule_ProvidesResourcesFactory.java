/*
 * Dagger factory for android Resources: each get pulls a Context from its provider and passes it
 * to the module's providesResources. The static method lets generated components call the module
 * directly without a factory instance.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesResourcesFactory implements Factory<Resources> {
  private final AndroidModule module;

  /**
   * Queried anew on every get, so the Context used depends on what this provider returns at that
   * time.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesResourcesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Calls the module each time and does not store the result.
    return providesResources(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesResourcesFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesResourcesFactory(module, contextProvider);
  }

  public static Resources providesResources(AndroidModule instance, Context context) {
    // Rejects a null return from the module with a NullPointerException rather than injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesResources(context));
  }
}
