/*
 * Supplies UserVerificationSelectorViewStateReducer instances, which need no dependencies. create
 * always returns one shared factory, while get builds a new reducer on every call.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import dagger.internal.Factory;

public final class UserVerificationSelectorViewStateReducer_Factory implements Factory<UserVerificationSelectorViewStateReducer> {
  @Override
  public UserVerificationSelectorViewStateReducer get() {
    return newInstance();
  }

  public static UserVerificationSelectorViewStateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserVerificationSelectorViewStateReducer newInstance() {
    return new UserVerificationSelectorViewStateReducer();
  }

  // Holder for the lazily created shared factory instance.
  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first touched, which happens on the first create call, and
     * reused for every later call.
     */
    private static final UserVerificationSelectorViewStateReducer_Factory INSTANCE = new UserVerificationSelectorViewStateReducer_Factory();
  }
}
