/*
 * Builds DecryptRouter instances for Dagger. Each get call asks activityContextProvider for a
 * Context and passes it to newInstance, so every call constructs a fresh router.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecryptRouter_Factory implements Factory<DecryptRouter> {
  private final Provider<Context> activityContextProvider;

  public DecryptRouter_Factory(Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public DecryptRouter get() {
    return newInstance(activityContextProvider.get());
  }

  public static DecryptRouter_Factory create(Provider<Context> activityContextProvider) {
    return new DecryptRouter_Factory(activityContextProvider);
  }

  /**
   * Skips the provider, for callers that already hold the Context.
   */
  public static DecryptRouter newInstance(Context activityContext) {
    return new DecryptRouter(activityContext);
  }
}
