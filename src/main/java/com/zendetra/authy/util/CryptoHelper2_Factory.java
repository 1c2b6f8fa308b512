/*
 * Supplies CryptoHelper2 objects to Dagger: get() builds a new instance on each call, while
 * create() returns one shared factory that the holder class creates on first use.
 */
package com.zendetra.authy.util;

import dagger.internal.Factory;

public final class CryptoHelper2_Factory implements Factory<CryptoHelper2> {
  @Override
  public CryptoHelper2 get() {
    return newInstance();
  }

  public static CryptoHelper2_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CryptoHelper2 newInstance() {
    return new CryptoHelper2();
  }

  private static final class InstanceHolder {
    private static final CryptoHelper2_Factory INSTANCE = new CryptoHelper2_Factory();
  }
}
