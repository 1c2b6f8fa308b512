/*
 * Injects a FingerprintHelper and a CountDownProvider into a LockManager by taking one value from
 * each stored Provider and writing it onto the instance, which the static helpers cast to
 * LockManagerAdapter.
 */
package com.zendetra.authy.lock;

import com.zendetra.authy.models.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockManager_MembersInjector implements MembersInjector<LockManager> {
  private final Provider<FingerprintHelper> fingerprintHelperProvider;

  private final Provider<CountDownProvider> countDownProvider;

  public LockManager_MembersInjector(Provider<FingerprintHelper> fingerprintHelperProvider, Provider<CountDownProvider> countDownProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.countDownProvider = countDownProvider;
  }

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public static MembersInjector<LockManager> create(Provider<FingerprintHelper> fingerprintHelperProvider, Provider<CountDownProvider> countDownProvider) {
    return new LockManager_MembersInjector(fingerprintHelperProvider, countDownProvider);
  }

  @Override
  public void injectMembers(LockManager instance) {
    // Each get() runs once per injection, so an unscoped provider may hand every LockManager its
    // own object.
    injectFingerprintHelper(instance, fingerprintHelperProvider.get());
    injectCountDownProvider(instance, countDownProvider.get());
  }

  /**
   * Writes the field of the LockManagerAdapter directly, so LockManagerAdapter must keep these
   * fields non-private and in this package.
   */
  public static void injectFingerprintHelper(LockManager instance, FingerprintHelper fingerprintHelper) {
    ((LockManagerAdapter) instance).fingerprintHelper = fingerprintHelper;
  }

  /**
   * The cast throws ClassCastException when the LockManager is not a LockManagerAdapter.
   */
  public static void injectCountDownProvider(LockManager instance, CountDownProvider countDownProvider) {
    ((LockManagerAdapter) instance).countDownProvider = countDownProvider;
  }
}
