/*
 * Factory that builds a CountDownProvider by asking its provider for a ConcreteCountDownProvider
 * and handing that to LockModule.providesCountDownProvider. The static create and
 * providesCountDownProvider methods let callers build the factory, or call the module method
 * directly, without an existing factory instance.
 */
package com.zendetra.authy.app_protection.di;

import com.zendetra.common.utils.ConcreteCountDownProvider;
import com.zendetra.common.utils.CountDownProvider;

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
    return providesCountDownProvider(module, concreteCountDownProvider.get());
  }

  public static LockModule_ProvidesCountDownProviderFactory create(
      LockModule module, Provider<ConcreteCountDownProvider> concreteCountDownProvider) {
      return new LockModule_ProvidesCountDownProviderFactory(module, concreteCountDownProvider);
  }

  /**
   * Proxies {@link LockModule#providesCountDownProvider(ConcreteCountDownProvider)}.
   */
  public static CountDownProvider providesCountDownProvider(
      LockModule instance, ConcreteCountDownProvider concreteCountDownProvider) {
    // A null return from the module method is rejected with an exception rather than passed on to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesCountDownProvider(concreteCountDownProvider));
  }
}
