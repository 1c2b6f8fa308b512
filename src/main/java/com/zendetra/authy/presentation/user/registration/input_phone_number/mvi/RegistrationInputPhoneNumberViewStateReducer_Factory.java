/*
 * Hands out new RegistrationInputPhoneNumberViewStateReducer instances, which need no
 * dependencies, through one shared factory object.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import dagger.internal.Factory;

public final class RegistrationInputPhoneNumberViewStateReducer_Factory implements Factory<RegistrationInputPhoneNumberViewStateReducer> {
  @Override
  public RegistrationInputPhoneNumberViewStateReducer get() {
    return newInstance();
  }

  public static RegistrationInputPhoneNumberViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputPhoneNumberViewStateReducer newInstance() {
    return new RegistrationInputPhoneNumberViewStateReducer();
  }

  /**
   * The holder class is initialised, and INSTANCE built, only on the first create call. JVM class
   * initialisation runs once, so concurrent first calls still see one INSTANCE.
   */
  private static final class InstanceHolder {
    private static final RegistrationInputPhoneNumberViewStateReducer_Factory INSTANCE = new RegistrationInputPhoneNumberViewStateReducer_Factory();
  }
}
