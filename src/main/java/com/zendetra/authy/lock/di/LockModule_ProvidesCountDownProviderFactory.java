/*
 * Supplies the CountDownProvider binding for Dagger. get() takes a ConcreteCountDownProvider from
 * its provider, hands it to LockModule.providesCountDownProvider and returns the module's result.
 */
package com.zendetra.authy.lock.di;

import com.zendetra.authy.lock.ConcreteCountDownProvider;
import com.zendetra.authy.lock.CountDownProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LockModule_ProvidesCountDownProviderFactory implements Factory<CountDownProvider> {
  private final LockModule module;

  private final Provider<ConcreteCountDownProvider> concreteCountDownProvider;

  public LockModule_ProvidesCountDownProviderFactory(LockModule module,
      Provider<ConcreteCountDownProvider> concreteCountDownProvider) {
    this.module = module;
    this.concreteCountDownProvider = concreteCountDownProvider;
  }

  @Override
  public CountDownProvider get() {
    // A ConcreteCountDownProvider is requested from the provider on every get() call; whether it
    // is a new or shared instance is up to that provider.
    return providesCountDownProvider(module, concreteCountDownProvider.get());
  }

  public static LockModule_ProvidesCountDownProviderFactory create(LockModule module,
      Provider<ConcreteCountDownProvider> concreteCountDownProvider) {
    return new LockModule_ProvidesCountDownProviderFactory(module, concreteCountDownProvider);
  }

  public static CountDownProvider providesCountDownProvider(LockModule instance,
      ConcreteCountDownProvider concreteCountDownProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null CountDownProvider.
    return Preconditions.checkNotNull(
        instance.providesCountDownProvider(concreteCountDownProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
