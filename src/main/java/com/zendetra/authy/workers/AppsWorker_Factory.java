/*
 * Builds a fresh AppsWorker on each get() call by pulling a WorkManager from the stored provider
 * and passing it to the constructor through newInstance, which can also be called directly with a
 * WorkManager already in hand.
 */
package com.zendetra.authy.workers;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsWorker_Factory implements Factory<AppsWorker> {
  private final Provider<WorkManager> workManagerProvider;

  public AppsWorker_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AppsWorker get() {
    return newInstance(workManagerProvider.get());
  }

  public static AppsWorker_Factory create(Provider<WorkManager> workManagerProvider) {
    return new AppsWorker_Factory(workManagerProvider);
  }

  public static AppsWorker newInstance(WorkManager workManager) {
    return new AppsWorker(workManager);
  }
}
