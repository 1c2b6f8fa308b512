/*
 * Supplies ConfigCache objects to Dagger: create() hands out one shared factory, and get() or
 * newInstance() build a new ConfigCache on every call.
 */
package com.zendetra.authy.apps.config.loader.cache;

import dagger.internal.Factory;

public final class ConfigCache_Factory implements Factory<ConfigCache> {
  @Override
  public ConfigCache get() {
    return newInstance();
  }

  public static ConfigCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigCache newInstance() {
    return new ConfigCache();
  }

  private static final class InstanceHolder {
    private static final ConfigCache_Factory INSTANCE = new ConfigCache_Factory();
  }
}
