/*
 * Dagger factory for CurrentTimeProviderImpl, which takes no dependencies. All callers share one
 * factory, while each get builds a new instance.
 */
package com.zendetra.data.time_corrector;

import dagger.internal.Factory;

public final class CurrentTimeProviderImpl_Factory implements Factory<CurrentTimeProviderImpl> {
  @Override
  public CurrentTimeProviderImpl get() {
    return newInstance();
  }

  public static CurrentTimeProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTimeProviderImpl newInstance() {
    return new CurrentTimeProviderImpl();
  }

  /**
   * The JVM initialises this holder once, on first access from create.
   */
  private static final class InstanceHolder {
    static final CurrentTimeProviderImpl_Factory INSTANCE = new CurrentTimeProviderImpl_Factory();
  }
}
