/*
 * Supplies ShaCryptographyImpl objects, which need no dependencies, so a single shared factory
 * instance serves every caller of create.
 */
package com.zendetra.common.cryptography.cipher;

import dagger.internal.Factory;

public final class ShaCryptographyImpl_Factory implements Factory<ShaCryptographyImpl> {
  @Override
  public ShaCryptographyImpl get() {
    return newInstance();
  }

  public static ShaCryptographyImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShaCryptographyImpl newInstance() {
    return new ShaCryptographyImpl();
  }

  /**
   * The nested holder class is initialized only when create first reads INSTANCE, which defers
   * building the single factory until then.
   */
  private static final class InstanceHolder {
    private static final ShaCryptographyImpl_Factory INSTANCE = new ShaCryptographyImpl_Factory();
  }
}
