/*
 * Turns a ClearSyncTimeCallbacks into the ActivityLifecycleCallbacks binding declared by
 * ClearSyncTimeModule. get() resolves the callbacks provider and passes the result to the
 * singleton ClearSyncTimeModule.INSTANCE. Because of that singleton, no module object has to be
 * supplied to create().
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.ClearSyncTimeCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClearSyncTimeModule_ProvideClearSyncTimeCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final Provider<ClearSyncTimeCallbacks> callbacksProvider;

  public ClearSyncTimeModule_ProvideClearSyncTimeCallbacksFactory(
      Provider<ClearSyncTimeCallbacks> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    return provideClearSyncTimeCallbacks(callbacksProvider.get());
  }

  public static ClearSyncTimeModule_ProvideClearSyncTimeCallbacksFactory create(
      Provider<ClearSyncTimeCallbacks> callbacksProvider) {
    return new ClearSyncTimeModule_ProvideClearSyncTimeCallbacksFactory(callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideClearSyncTimeCallbacks(
      ClearSyncTimeCallbacks callbacks) {
    // checkNotNullFromProvides throws if the module method returns null, so null is never handed
    // out as ActivityLifecycleCallbacks.
    return Preconditions.checkNotNullFromProvides(ClearSyncTimeModule.INSTANCE.provideClearSyncTimeCallbacks(callbacks));
  }
}
