/*
 * Dagger factory for AddAuthenticatorRouter. get reads a Context from activityContextProvider and
 * passes it to newInstance, building a new router on each call; newInstance also serves callers
 * that already hold a Context.
 */
package com.zendetra.authy.apps.authenticator.add.router;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAuthenticatorRouter_Factory implements Factory<AddAuthenticatorRouter> {
  private final Provider<Context> activityContextProvider;

  public AddAuthenticatorRouter_Factory(Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public AddAuthenticatorRouter get() {
    return newInstance(activityContextProvider.get());
  }

  public static AddAuthenticatorRouter_Factory create(
      Provider<Context> activityContextProvider) {
    return new AddAuthenticatorRouter_Factory(activityContextProvider);
  }

  public static AddAuthenticatorRouter newInstance(Context activityContext) {
    return new AddAuthenticatorRouter(activityContext);
  }
}
