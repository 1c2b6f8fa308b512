/*
 * Exposes ClearTokensMarkedAsNewCallbacks as an ActivityLifecycleCallbacks binding. Unlike the
 * ClearSyncTimeModule factory, this one is given a ClearTokensMarkedAsNewModule instance at
 * creation and calls the provider method on that object. The same module must therefore be passed
 * to create() before get() is used.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.ClearTokensMarkedAsNewCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClearTokensMarkedAsNewModule_ProvideClearTokensMarkedAsNewCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final ClearTokensMarkedAsNewModule module;

  private final Provider<ClearTokensMarkedAsNewCallbacks> callbacksProvider;

  public ClearTokensMarkedAsNewModule_ProvideClearTokensMarkedAsNewCallbacksFactory(
      ClearTokensMarkedAsNewModule module,
      Provider<ClearTokensMarkedAsNewCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // Resolves the callbacks provider on each call, since this factory adds no caching of its own.
    return provideClearTokensMarkedAsNewCallbacks(module, callbacksProvider.get());
  }

  public static ClearTokensMarkedAsNewModule_ProvideClearTokensMarkedAsNewCallbacksFactory create(
      ClearTokensMarkedAsNewModule module,
      Provider<ClearTokensMarkedAsNewCallbacks> callbacksProvider) {
    return new ClearTokensMarkedAsNewModule_ProvideClearTokensMarkedAsNewCallbacksFactory(module, callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideClearTokensMarkedAsNewCallbacks(
      ClearTokensMarkedAsNewModule instance, ClearTokensMarkedAsNewCallbacks callbacks) {
    // A null result from the module method raises an exception here instead of being returned to
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideClearTokensMarkedAsNewCallbacks(callbacks));
  }
}
