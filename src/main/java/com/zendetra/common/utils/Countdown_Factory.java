/*
 * Dagger factory for Countdown, which needs no dependencies: create returns a single lazily built
 * factory, and get makes a new Countdown on each call.
 */
package com.zendetra.common.utils;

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

  private static final class InstanceHolder {
    static final Countdown_Factory INSTANCE = new Countdown_Factory();
  }
}
