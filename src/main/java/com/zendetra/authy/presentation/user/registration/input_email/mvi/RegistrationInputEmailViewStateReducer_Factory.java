/*
 * Hands out new RegistrationInputEmailViewStateReducer objects, which need no dependencies; the
 * factory itself is one shared instance, created on the first create() call through the
 * InstanceHolder class.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import dagger.internal.Factory;

public final class RegistrationInputEmailViewStateReducer_Factory implements Factory<RegistrationInputEmailViewStateReducer> {
  @Override
  public RegistrationInputEmailViewStateReducer get() {
    // A fresh reducer is built on every get(), not cached.
    return newInstance();
  }

  public static RegistrationInputEmailViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationInputEmailViewStateReducer newInstance() {
    return new RegistrationInputEmailViewStateReducer();
  }

  private static final class InstanceHolder {
    private static final RegistrationInputEmailViewStateReducer_Factory INSTANCE = new RegistrationInputEmailViewStateReducer_Factory();
  }
}
