/*
 * Dagger factory for NetworkConnectionHelper: it keeps a Context provider and, on each get(),
 * resolves a Context and builds a new helper through newInstance. The static create wraps a
 * provider, and newInstance builds the helper directly from a Context.
 */
package com.zendetra.authy.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkConnectionHelper_Factory implements Factory<NetworkConnectionHelper> {
  private final Provider<Context> contextProvider;

  public NetworkConnectionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectionHelper get() {
    // A new helper is built on every call; the provider is asked for a Context each time.
    return newInstance(contextProvider.get());
  }

  public static NetworkConnectionHelper_Factory create(Provider<Context> contextProvider) {
    return new NetworkConnectionHelper_Factory(contextProvider);
  }

  public static NetworkConnectionHelper newInstance(Context context) {
    return new NetworkConnectionHelper(context);
  }
}
