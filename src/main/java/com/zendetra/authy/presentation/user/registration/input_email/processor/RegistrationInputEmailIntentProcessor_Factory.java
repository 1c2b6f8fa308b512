/*
 * Supplies RegistrationInputEmailIntentProcessor objects to Dagger: create() returns one shared
 * factory, and get() delegates to newInstance(), so each request yields a new processor rather
 * than a cached one.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor;

import dagger.internal.Factory;

public final class RegistrationInputEmailIntentProcessor_Factory implements Factory<RegistrationInputEmailIntentProcessor> {
  @Override
  public RegistrationInputEmailIntentProcessor get() {
    return newInstance();
  }

  public static RegistrationInputEmailIntentProcessor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputEmailIntentProcessor newInstance() {
    return new RegistrationInputEmailIntentProcessor();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final RegistrationInputEmailIntentProcessor_Factory INSTANCE = new RegistrationInputEmailIntentProcessor_Factory();
  }
}
