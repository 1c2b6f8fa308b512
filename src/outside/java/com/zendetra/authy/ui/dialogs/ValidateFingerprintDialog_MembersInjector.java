/*
 * Injector that sets the lockManager field of ValidateFingerprintDialog. injectMembers takes one
 * LockManager from the provider per call and assigns it through the static helper, which writes
 * the package-visible field directly.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.lock.LockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateFingerprintDialog_MembersInjector implements MembersInjector<ValidateFingerprintDialog> {
  private final Provider<LockManager> lockManagerProvider;

  public ValidateFingerprintDialog_MembersInjector(Provider<LockManager> lockManagerProvider) {
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<ValidateFingerprintDialog> create(
      Provider<LockManager> lockManagerProvider) {
    return new ValidateFingerprintDialog_MembersInjector(lockManagerProvider);
  }

  @Override
  public void injectMembers(ValidateFingerprintDialog instance) {
    // The field is set only when injectMembers is called; until then lockManager keeps whatever
    // value it had before.
    injectLockManager(instance, lockManagerProvider.get());
  }

  public static void injectLockManager(ValidateFingerprintDialog instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
