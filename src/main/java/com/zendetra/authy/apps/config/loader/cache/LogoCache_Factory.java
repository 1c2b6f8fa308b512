/*
 * Supplies LogoCache objects to Dagger: create() returns one shared factory, while get() and
 * newInstance() construct a new LogoCache each call.
 */
package com.zendetra.authy.apps.config.loader.cache;

import dagger.internal.Factory;

public final class LogoCache_Factory implements Factory<LogoCache> {
  @Override
  public LogoCache get() {
    return newInstance();
  }

  public static LogoCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogoCache newInstance() {
    return new LogoCache();
  }

  private static final class InstanceHolder {
    private static final LogoCache_Factory INSTANCE = new LogoCache_Factory();
  }
}
