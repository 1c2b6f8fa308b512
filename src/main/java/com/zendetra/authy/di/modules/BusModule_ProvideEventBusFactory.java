/*
 * Adapts BusModule.provideEventBus to Dagger's Factory interface. The factory has no dependencies
 * beyond the module, so get() simply calls through to it.
 */
package com.zendetra.authy.di.modules;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusModule_ProvideEventBusFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideEventBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideEventBus(module);
  }

  public static BusModule_ProvideEventBusFactory create(BusModule module) {
    return new BusModule_ProvideEventBusFactory(module);
  }

  public static Bus provideEventBus(BusModule instance) {
    // Throws if EventBus.get() ends up returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
