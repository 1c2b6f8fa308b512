/*
 * Field injector for LockManagerAdapter. On injectMembers it takes a CountDownProvider from its
 * provider and assigns it straight to the adapter's countDownProvider field, which must therefore
 * be visible from this package.
 */
package com.zendetra.authy.app_protection;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.common.utils.CountDownProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManagerAdapter_MembersInjector implements MembersInjector<LockManagerAdapter> {
  private final Provider<CountDownProvider> countDownProvider;

  public LockManagerAdapter_MembersInjector(Provider<CountDownProvider> countDownProvider) {
    this.countDownProvider = countDownProvider;
  }

  public static MembersInjector<LockManagerAdapter> create(Provider<CountDownProvider> countDownProvider) {
      return new LockManagerAdapter_MembersInjector(countDownProvider);
  }

  @Override
  public void injectMembers(LockManagerAdapter instance) {
    // get() is called once per injection; whether it returns a shared instance depends on the
    // provider's scope.
    injectCountDownProvider(instance, countDownProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.app_protection.LockManagerAdapter.countDownProvider")
  public static void injectCountDownProvider(LockManagerAdapter instance, CountDownProvider countDownProvider) {
    instance.countDownProvider = countDownProvider;
  }
}
