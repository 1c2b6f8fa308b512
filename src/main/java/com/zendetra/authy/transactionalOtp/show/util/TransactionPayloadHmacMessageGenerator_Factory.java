/*
 * Supplies TransactionPayloadHmacMessageGenerator objects, which take no constructor arguments.
 * get delegates to newInstance, which builds a new generator on each call, and create returns the
 * single factory held by the nested InstanceHolder, created when that class is first used.
 */
package com.zendetra.authy.transactionalOtp.show.util;

import dagger.internal.Factory;

public final class TransactionPayloadHmacMessageGenerator_Factory
    implements Factory<TransactionPayloadHmacMessageGenerator> {
  @Override
  public TransactionPayloadHmacMessageGenerator get() {
    return newInstance();
  }

  public static TransactionPayloadHmacMessageGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionPayloadHmacMessageGenerator newInstance() {
    return new TransactionPayloadHmacMessageGenerator();
  }

  private static final class InstanceHolder {
    private static final TransactionPayloadHmacMessageGenerator_Factory INSTANCE =
        new TransactionPayloadHmacMessageGenerator_Factory();
  }
}
