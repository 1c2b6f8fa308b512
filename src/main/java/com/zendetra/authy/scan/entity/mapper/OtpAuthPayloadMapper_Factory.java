/*
 * Supplies OtpAuthPayloadMapper objects, which need no dependencies, through a single shared
 * factory held in a nested class.
 */
package com.zendetra.authy.scan.entity.mapper;

import dagger.internal.Factory;

public final class OtpAuthPayloadMapper_Factory implements Factory<OtpAuthPayloadMapper> {
  @Override
  public OtpAuthPayloadMapper get() {
    return newInstance();
  }

  public static OtpAuthPayloadMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OtpAuthPayloadMapper newInstance() {
    // Each call constructs a new mapper; only the factory is shared, not the mapper.
    return new OtpAuthPayloadMapper();
  }

  private static final class InstanceHolder {
    private static final OtpAuthPayloadMapper_Factory INSTANCE = new OtpAuthPayloadMapper_Factory();
  }
}
