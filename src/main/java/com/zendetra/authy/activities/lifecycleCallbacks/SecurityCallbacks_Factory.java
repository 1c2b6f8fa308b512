/*
 * Supplies SecurityCallbacks to Dagger: get() takes a LockManager from the stored provider on each
 * call and passes it to newInstance, which builds a new SecurityCallbacks every time, while
 * create() just wraps the provider.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import com.zendetra.authy.app_protection.LockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityCallbacks_Factory implements Factory<SecurityCallbacks> {
  private final Provider<LockManager> lockManagerProvider;

  public SecurityCallbacks_Factory(Provider<LockManager> lockManagerProvider) {
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public SecurityCallbacks get() {
    return newInstance(lockManagerProvider.get());
  }

  public static SecurityCallbacks_Factory create(Provider<LockManager> lockManagerProvider) {
    return new SecurityCallbacks_Factory(lockManagerProvider);
  }

  public static SecurityCallbacks newInstance(LockManager lockManager) {
    return new SecurityCallbacks(lockManager);
  }
}
