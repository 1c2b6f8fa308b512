/*
 * Supplies an ActivityLifecycleCallbacks by passing a SecurityCallbacks from its provider to
 * provideSecurityCallbacks on the stored SecurityModule instance. Consumers see the result only
 * through the ActivityLifecycleCallbacks type.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideSecurityCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  /**
   * The module instance is fixed at construction and reused for every get(), unlike the providers,
   * which are called each time.
   */
  private final SecurityModule module;

  private final Provider<SecurityCallbacks> callbacksProvider;

  public SecurityModule_ProvideSecurityCallbacksFactory(SecurityModule module,
      Provider<SecurityCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // Resolves the callbacks provider on each call with no caching here, then delegates.
    return provideSecurityCallbacks(module, callbacksProvider.get());
  }

  public static SecurityModule_ProvideSecurityCallbacksFactory create(SecurityModule module,
      Provider<SecurityCallbacks> callbacksProvider) {
    return new SecurityModule_ProvideSecurityCallbacksFactory(module, callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideSecurityCallbacks(SecurityModule instance,
      SecurityCallbacks callbacks) {
    // A null result from the module is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityCallbacks(callbacks));
  }
}
