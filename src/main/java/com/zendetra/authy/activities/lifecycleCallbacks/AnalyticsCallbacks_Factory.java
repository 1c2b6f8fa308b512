/*
 * Creates AnalyticsCallbacks objects for Dagger from four providers: an analytics controller, a
 * user preferences repository, a session repository and a Context. The constructor and create()
 * only keep the providers, so nothing is resolved until get() runs. Each get() call asks every
 * provider for a value and hands them to newInstance, which always constructs a new
 * AnalyticsCallbacks. Code that already holds the four objects can call newInstance directly.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import android.content.Context;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.data.session.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsCallbacks_Factory implements Factory<AnalyticsCallbacks> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; none of them is called before get().
   */
  public AnalyticsCallbacks_Factory(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<SessionRepository> sessionRepositoryProvider, Provider<Context> contextProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.userPreferencesRepositoryContractProvider = userPreferencesRepositoryContractProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsCallbacks get() {
    // Providers are queried in constructor order: controller, preferences, session, then context.
    // The result is not cached, so two get() calls return two distinct objects.
    return newInstance(
        analyticsControllerProvider.get(),
        userPreferencesRepositoryContractProvider.get(),
        sessionRepositoryProvider.get(),
        contextProvider.get());
  }

  public static AnalyticsCallbacks_Factory create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<SessionRepository> sessionRepositoryProvider, Provider<Context> contextProvider) {
    return new AnalyticsCallbacks_Factory(
        analyticsControllerProvider,
        userPreferencesRepositoryContractProvider,
        sessionRepositoryProvider,
        contextProvider);
  }

  public static AnalyticsCallbacks newInstance(
      AnalyticsController analyticsController,
      UserPreferencesRepositoryContract userPreferencesRepositoryContract,
      SessionRepository sessionRepository, Context context) {
    return new AnalyticsCallbacks(
        analyticsController,
        userPreferencesRepositoryContract,
        sessionRepository,
        context);
  }
}
