/*
 * Supplies CountrySelectorIntentProcessor objects through Dagger's Factory interface: create()
 * hands out one shared factory kept in a nested holder class, and each get() builds a fresh
 * processor through newInstance().
 */
package com.zendetra.authy.presentation.countries.processor;

import dagger.internal.Factory;

public final class CountrySelectorIntentProcessor_Factory implements Factory<CountrySelectorIntentProcessor> {
  @Override
  public CountrySelectorIntentProcessor get() {
    return newInstance();
  }

  public static CountrySelectorIntentProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountrySelectorIntentProcessor newInstance() {
    return new CountrySelectorIntentProcessor();
  }

  private static final class InstanceHolder {
    private static final CountrySelectorIntentProcessor_Factory INSTANCE = new CountrySelectorIntentProcessor_Factory();
  }
}
