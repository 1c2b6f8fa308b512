/*
 * Builds SendAnalyticsWorkScheduler instances for Dagger by pulling a WorkManager from the stored
 * provider on each get() call and passing it to the constructor. newInstance lets callers that
 * already hold a WorkManager build one without a provider.
 */
package com.zendetra.analytics.sender;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendAnalyticsWorkScheduler_Factory implements Factory<SendAnalyticsWorkScheduler> {
  private final Provider<WorkManager> workManagerProvider;

  public SendAnalyticsWorkScheduler_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SendAnalyticsWorkScheduler get() {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    return newInstance(workManagerProvider.get());
  }

  public static SendAnalyticsWorkScheduler_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new SendAnalyticsWorkScheduler_Factory(workManagerProvider);
  }

  public static SendAnalyticsWorkScheduler newInstance(WorkManager workManager) {
    return new SendAnalyticsWorkScheduler(workManager);
  }
}
