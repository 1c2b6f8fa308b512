/*
 * Supplies TransactionPayloadDecoder objects, which need no dependencies: get and newInstance each
 * construct a new decoder, while create hands back one factory shared through the nested holder
 * class.
 */
package com.zendetra.authy.transactionalOtp.show.util;

import dagger.internal.Factory;

public final class TransactionPayloadDecoder_Factory implements Factory<TransactionPayloadDecoder> {
  @Override
  public TransactionPayloadDecoder get() {
    return newInstance();
  }

  public static TransactionPayloadDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransactionPayloadDecoder newInstance() {
    return new TransactionPayloadDecoder();
  }

  private static final class InstanceHolder {
    private static final TransactionPayloadDecoder_Factory INSTANCE =
        new TransactionPayloadDecoder_Factory();
  }
}
