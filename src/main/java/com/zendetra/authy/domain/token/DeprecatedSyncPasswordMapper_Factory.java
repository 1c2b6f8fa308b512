/*
 * Supplies DeprecatedSyncPasswordMapper, which needs no dependencies. create() always returns one
 * shared factory, while each get() still constructs a new mapper.
 */
package com.zendetra.authy.domain.token;

import dagger.internal.Factory;

public final class DeprecatedSyncPasswordMapper_Factory implements Factory<DeprecatedSyncPasswordMapper> {
  @Override
  public DeprecatedSyncPasswordMapper get() {
    return newInstance();
  }

  public static DeprecatedSyncPasswordMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeprecatedSyncPasswordMapper newInstance() {
    return new DeprecatedSyncPasswordMapper();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, with the JVM's class initialization guarding it.
     */
    private static final DeprecatedSyncPasswordMapper_Factory INSTANCE = new DeprecatedSyncPasswordMapper_Factory();
  }
}
