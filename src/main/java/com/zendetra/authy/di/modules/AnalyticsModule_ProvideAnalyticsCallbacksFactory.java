/*
 * Dagger factory that produces ActivityLifecycleCallbacks by asking AnalyticsModule to provide
 * them from an AnalyticsCallbacks instance. get pulls an AnalyticsCallbacks from its provider on
 * every call. The static method lets callers bypass the factory object.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsCallbacks> callbacksProvider;

  public AnalyticsModule_ProvideAnalyticsCallbacksFactory(AnalyticsModule module,
      Provider<AnalyticsCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    return provideAnalyticsCallbacks(module, callbacksProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsCallbacksFactory create(AnalyticsModule module,
      Provider<AnalyticsCallbacks> callbacksProvider) {
    return new AnalyticsModule_ProvideAnalyticsCallbacksFactory(module, callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideAnalyticsCallbacks(AnalyticsModule instance,
      AnalyticsCallbacks callbacks) {
    // checkNotNullFromProvides throws if the module method returns null, since a @Provides method
    // without @Nullable must not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsCallbacks(callbacks));
  }
}
