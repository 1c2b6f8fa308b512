/*
 * Dagger factory that supplies the background CoroutineDispatcher by calling
 * providesBackgroundDispatcher on the DispatcherModule it holds. Each get calls the module method
 * again, and checkNotNullFromProvides throws NullPointerException if that method returns null.
 */
package com.zendetra.common.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherModule_ProvidesBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final DispatcherModule module;

  public DispatcherModule_ProvidesBackgroundDispatcherFactory(DispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesBackgroundDispatcher(module);
  }

  public static DispatcherModule_ProvidesBackgroundDispatcherFactory create(DispatcherModule module) {
    return new DispatcherModule_ProvidesBackgroundDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesBackgroundDispatcher(DispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesBackgroundDispatcher());
  }
}
