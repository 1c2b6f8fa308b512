/*
 * Supplies new AuthyAppJWTMapper objects, which take no dependencies. The factory itself has no
 * state, so one shared instance serves every caller.
 */
package com.zendetra.authy.scan.entity.mapper;

import dagger.internal.Factory;

public final class AuthyAppJWTMapper_Factory implements Factory<AuthyAppJWTMapper> {
  @Override
  public AuthyAppJWTMapper get() {
    return newInstance();
  }

  public static AuthyAppJWTMapper_Factory create() {
    // The holder class is initialised on the first call to create, so the shared factory is built
    // lazily and only once, under the JVM's class-initialisation locking.
    return InstanceHolder.INSTANCE;
  }

  public static AuthyAppJWTMapper newInstance() {
    return new AuthyAppJWTMapper();
  }

  private static final class InstanceHolder {
    private static final AuthyAppJWTMapper_Factory INSTANCE = new AuthyAppJWTMapper_Factory();
  }
}
