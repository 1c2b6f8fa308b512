/*
 * Builds ConcreteCountDownProvider instances for Dagger, passing in the main CoroutineDispatcher
 * taken from an injected provider.
 */
package com.zendetra.authy.lock;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConcreteCountDownProvider_Factory implements Factory<ConcreteCountDownProvider> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConcreteCountDownProvider_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConcreteCountDownProvider get() {
    // The dispatcher is fetched from the provider on each get() call, and each call constructs a
    // new ConcreteCountDownProvider.
    return newInstance(mainDispatcherProvider.get());
  }

  public static ConcreteCountDownProvider_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConcreteCountDownProvider_Factory(mainDispatcherProvider);
  }

  /**
   * Static path that skips providers, for when a dispatcher is already at hand.
   */
  public static ConcreteCountDownProvider newInstance(CoroutineDispatcher mainDispatcher) {
    return new ConcreteCountDownProvider(mainDispatcher);
  }
}
