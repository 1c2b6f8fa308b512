/*
 * Dagger factory for a helper with no dependencies. create returns one shared factory, built
 * lazily through the holder class, while get builds a new SpongyCastleCryptoHelper on every call.
 */
package com.zendetra.common.cryptography;

import dagger.internal.Factory;

public final class SpongyCastleCryptoHelper_Factory implements Factory<SpongyCastleCryptoHelper> {
  @Override
  public SpongyCastleCryptoHelper get() {
    return newInstance();
  }

  public static SpongyCastleCryptoHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpongyCastleCryptoHelper newInstance() {
    return new SpongyCastleCryptoHelper();
  }

  private static final class InstanceHolder {
    private static final SpongyCastleCryptoHelper_Factory INSTANCE = new SpongyCastleCryptoHelper_Factory();
  }
}
