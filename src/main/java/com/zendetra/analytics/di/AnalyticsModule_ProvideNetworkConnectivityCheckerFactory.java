/*
 * Supplies the NetworkConnectivityChecker from an Android Context through
 * AnalyticsModule.INSTANCE.provideNetworkConnectivityChecker. The sender factory takes the result
 * as its last input.
 */
package com.zendetra.analytics.di;

import android.content.Context;

import com.zendetra.common.utils.NetworkConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideNetworkConnectivityCheckerFactory implements Factory<NetworkConnectivityChecker> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideNetworkConnectivityCheckerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivityChecker get() {
    // Resolves the Context on each call and invokes the module again. This class caches neither
    // the Context nor the checker.
    return provideNetworkConnectivityChecker(contextProvider.get());
  }

  public static AnalyticsModule_ProvideNetworkConnectivityCheckerFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideNetworkConnectivityCheckerFactory(contextProvider);
  }

  public static NetworkConnectivityChecker provideNetworkConnectivityChecker(Context context) {
    // A null checker from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideNetworkConnectivityChecker(context));
  }
}
