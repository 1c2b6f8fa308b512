/*
 * Hands out VerifyTokenQrPayloadMapper objects for injection: each get or newInstance call builds
 * a new mapper, while create returns one shared factory.
 */
package com.zendetra.authy.scan.entity.mapper;

import dagger.internal.Factory;

public final class VerifyTokenQrPayloadMapper_Factory implements Factory<VerifyTokenQrPayloadMapper> {
  @Override
  public VerifyTokenQrPayloadMapper get() {
    return newInstance();
  }

  public static VerifyTokenQrPayloadMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyTokenQrPayloadMapper newInstance() {
    return new VerifyTokenQrPayloadMapper();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on first access to this holder class.
     */
    private static final VerifyTokenQrPayloadMapper_Factory INSTANCE = new VerifyTokenQrPayloadMapper_Factory();
  }
}
