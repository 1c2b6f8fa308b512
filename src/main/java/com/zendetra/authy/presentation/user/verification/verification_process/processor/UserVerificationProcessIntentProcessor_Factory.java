/*
 * Supplies UserVerificationProcessIntentProcessor objects to Dagger: create() returns the one
 * shared factory from the holder, and each get() builds a new processor through newInstance().
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor;

import dagger.internal.Factory;

public final class UserVerificationProcessIntentProcessor_Factory implements Factory<UserVerificationProcessIntentProcessor> {
  @Override
  public UserVerificationProcessIntentProcessor get() {
    return newInstance();
  }

  public static UserVerificationProcessIntentProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Takes no arguments because the processor needs no dependencies here.
   */
  public static UserVerificationProcessIntentProcessor newInstance() {
    return new UserVerificationProcessIntentProcessor();
  }

  private static final class InstanceHolder {
    private static final UserVerificationProcessIntentProcessor_Factory INSTANCE = new UserVerificationProcessIntentProcessor_Factory();
  }
}
