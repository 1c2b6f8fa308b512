/*
 * Fills the fingerprintHelper and countDownProvider fields of a LockManagerAdapter that already
 * exists, so an object constructed outside Dagger can receive its dependencies afterwards.
 */
package com.zendetra.authy.lock;

import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManagerAdapter_MembersInjector implements MembersInjector<LockManagerAdapter> {
  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<CountDownProvider> countDownProvider;

  public LockManagerAdapter_MembersInjector(Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<CountDownProvider> countDownProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.countDownProvider = countDownProvider;
  }

  public static MembersInjector<LockManagerAdapter> create(
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<CountDownProvider> countDownProvider) {
    return new LockManagerAdapter_MembersInjector(fingerprintHelperProvider, countDownProvider);
  }

  @Override
  public void injectMembers(LockManagerAdapter instance) {
    // Fields are set in this order, helper first and then count-down provider. Each call resolves
    // fresh values from the providers and overwrites whatever the fields held.
    injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    injectCountDownProvider(instance, countDownProvider.get());
  }

  public static void injectFingerprintHelper(LockManagerAdapter instance,
      FingerprintHelper fingerprintHelper) {
    // Assigns the field directly, so LockManagerAdapter must keep it non-private and reachable
    // from this package.
    instance.fingerprintHelper = fingerprintHelper;
  }

  public static void injectCountDownProvider(LockManagerAdapter instance,
      CountDownProvider countDownProvider) {
    instance.countDownProvider = countDownProvider;
  }
}
