/*
 * Builds ConcreteCountDownProvider objects for a Dagger graph. get() asks the held provider for a
 * CoroutineDispatcher on every call and passes it to newInstance, so each call yields a fresh
 * ConcreteCountDownProvider. create only wraps the provider. newInstance lets a caller that
 * already holds a dispatcher skip the provider entirely.
 */
package com.zendetra.authy.app_protection;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConcreteCountDownProvider_Factory implements Factory<ConcreteCountDownProvider> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ConcreteCountDownProvider_Factory(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ConcreteCountDownProvider get() {
    // The dispatcher is requested anew each time, so whether instances share one dispatcher
    // depends on how that dispatcher's own binding is scoped.
    return newInstance(mainDispatcherProvider.get());
  }

  public static ConcreteCountDownProvider_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ConcreteCountDownProvider_Factory(mainDispatcherProvider);
  }

  public static ConcreteCountDownProvider newInstance(CoroutineDispatcher mainDispatcher) {
    return new ConcreteCountDownProvider(mainDispatcher);
  }
}
