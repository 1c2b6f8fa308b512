/*
 * Every get returns a new Countdown, while create always returns the single shared factory.
 */
package com.zendetra.authy.util;

import dagger.internal.Factory;

public final class Countdown_Factory implements Factory<Countdown> {
  @Override
  public Countdown get() {
    return newInstance();
  }

  public static Countdown_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Countdown newInstance() {
    return new Countdown();
  }

  /**
   * The holder class is initialised only on the first create call, and JVM class initialisation
   * makes that thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final Countdown_Factory INSTANCE = new Countdown_Factory();
  }
}
