/*
 * Supplies UserVerificationSelectorIntentProcessor objects to Dagger: create() returns one lazily
 * built shared factory, and each get() constructs a new processor through newInstance().
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor;

import dagger.internal.Factory;

public final class UserVerificationSelectorIntentProcessor_Factory implements Factory<UserVerificationSelectorIntentProcessor> {
  @Override
  public UserVerificationSelectorIntentProcessor get() {
    return newInstance();
  }

  public static UserVerificationSelectorIntentProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserVerificationSelectorIntentProcessor newInstance() {
    return new UserVerificationSelectorIntentProcessor();
  }

  /**
   * The nested holder defers creating INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final UserVerificationSelectorIntentProcessor_Factory INSTANCE = new UserVerificationSelectorIntentProcessor_Factory();
  }
}
