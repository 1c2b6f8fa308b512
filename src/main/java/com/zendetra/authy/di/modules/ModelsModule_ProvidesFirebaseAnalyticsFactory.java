/*
 * Hands out the module's FirebaseAnalyticsController; it needs no other dependency, so get() only
 * asks the module and rejects a null.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelsModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalyticsController> {
  private final ModelsModule module;

  public ModelsModule_ProvidesFirebaseAnalyticsFactory(ModelsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsController get() {
    // The module is asked again on every call, so whether the same controller comes back is up to
    // the module.
    return providesFirebaseAnalytics(module);
  }

  public static ModelsModule_ProvidesFirebaseAnalyticsFactory create(ModelsModule module) {
    return new ModelsModule_ProvidesFirebaseAnalyticsFactory(module);
  }

  public static FirebaseAnalyticsController providesFirebaseAnalytics(ModelsModule instance) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseAnalytics());
  }
}
