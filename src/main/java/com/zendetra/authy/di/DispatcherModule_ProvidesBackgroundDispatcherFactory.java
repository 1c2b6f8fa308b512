/*
 * Supplies the background CoroutineDispatcher by calling providesBackgroundDispatcher on the
 * DispatcherModule instance it holds. get() and the static method follow one path, so both go
 * through the same null check.
 */
package com.zendetra.authy.di;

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
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing dispatcher fails here rather than in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesBackgroundDispatcher());
  }
}
