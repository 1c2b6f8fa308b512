/*
 * Fills the two injected fields of an AnalyticsSenderWorker, the analytics event DAO and the
 * AnalyticsSender, from the providers held since construction. injectMembers calls get() on each
 * provider every time it runs and writes the results through the two static helpers, DAO first and
 * sender second. The static helpers can also be called on their own with values already in hand.
 */
package com.zendetra.analytics.sender;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.database.dao.AnalyticsEventDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsSenderWorker_MembersInjector implements MembersInjector<AnalyticsSenderWorker> {
  private final Provider<AnalyticsEventDao> localDataSourceProvider;

  private final Provider<AnalyticsSender> analyticsSenderProvider;

  public AnalyticsSenderWorker_MembersInjector(Provider<AnalyticsEventDao> localDataSourceProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.analyticsSenderProvider = analyticsSenderProvider;
  }

  public static MembersInjector<AnalyticsSenderWorker> create(
      Provider<AnalyticsEventDao> localDataSourceProvider,
      Provider<AnalyticsSender> analyticsSenderProvider) {
    return new AnalyticsSenderWorker_MembersInjector(localDataSourceProvider, analyticsSenderProvider);
  }

  @Override
  public void injectMembers(AnalyticsSenderWorker instance) {
    // Values are assigned straight into the worker's fields, so those fields must not be private
    // in AnalyticsSenderWorker.
    injectLocalDataSource(instance, localDataSourceProvider.get());
    injectAnalyticsSender(instance, analyticsSenderProvider.get());
  }

  /**
   * The annotation records the full name of the field this helper writes.
   */
  @InjectedFieldSignature("com.zendetra.analytics.sender.AnalyticsSenderWorker.localDataSource")
  public static void injectLocalDataSource(AnalyticsSenderWorker instance,
      AnalyticsEventDao localDataSource) {
    instance.localDataSource = localDataSource;
  }

  @InjectedFieldSignature("com.zendetra.analytics.sender.AnalyticsSenderWorker.analyticsSender")
  public static void injectAnalyticsSender(AnalyticsSenderWorker instance,
      AnalyticsSender analyticsSender) {
    instance.analyticsSender = analyticsSender;
  }
}
