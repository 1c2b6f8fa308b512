/*
 * Dagger factory for WorkManager: get asks its Context provider for a context and hands it to the
 * module's providesWorkManager. The static method lets components build the value without creating
 * this factory.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final AndroidModule module;

  /**
   * Read on each get, so every call can pass a different Context to the module.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesWorkManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // Delegates to the static method; nothing is stored here.
    return providesWorkManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesWorkManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(AndroidModule instance, Context context) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
