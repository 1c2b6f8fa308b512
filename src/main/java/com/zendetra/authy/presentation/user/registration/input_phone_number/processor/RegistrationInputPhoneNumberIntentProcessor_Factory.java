/*
 * Supplies RegistrationInputPhoneNumberIntentProcessor objects to Dagger through a single shared
 * factory from create(), while get() and newInstance() construct a new processor on every call.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.processor;

import dagger.internal.Factory;

public final class RegistrationInputPhoneNumberIntentProcessor_Factory implements Factory<RegistrationInputPhoneNumberIntentProcessor> {
  @Override
  public RegistrationInputPhoneNumberIntentProcessor get() {
    return newInstance();
  }

  public static RegistrationInputPhoneNumberIntentProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputPhoneNumberIntentProcessor newInstance() {
    return new RegistrationInputPhoneNumberIntentProcessor();
  }

  /**
   * The JVM initializes this nested class only on first access, so the shared factory is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final RegistrationInputPhoneNumberIntentProcessor_Factory INSTANCE = new RegistrationInputPhoneNumberIntentProcessor_Factory();
  }
}
