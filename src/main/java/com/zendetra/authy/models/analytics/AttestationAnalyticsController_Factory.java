/*
 * Builds AttestationAnalyticsController instances for Dagger, giving each one a Lazy wrapper over
 * the AnalyticsController provider, so the analytics controller is only fetched when the
 * controller first asks for it.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.analytics.AnalyticsController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttestationAnalyticsController_Factory implements Factory<AttestationAnalyticsController> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AttestationAnalyticsController_Factory(
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public AttestationAnalyticsController get() {
    // Each get() call makes a new DoubleCheck wrapper, so the cached AnalyticsController belongs
    // to one controller instance and is not shared across instances.
    return newInstance(DoubleCheck.lazy(analyticsControllerProvider));
  }

  public static AttestationAnalyticsController_Factory create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AttestationAnalyticsController_Factory(analyticsControllerProvider);
  }

  public static AttestationAnalyticsController newInstance(
      Lazy<AnalyticsController> analyticsController) {
    return new AttestationAnalyticsController(analyticsController);
  }
}
