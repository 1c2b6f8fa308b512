/*
 * Builds DeviceInvalidationViewModel objects, each constructed with an AnalyticsController
 * resolved from the provider given at construction. get resolves the controller per call and
 * forwards it to newInstance. create and the public constructor are equivalent ways to obtain this
 * factory.
 */
package com.zendetra.authy.presentation.device_invalidation.ui;

import com.zendetra.analytics.AnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInvalidationViewModel_Factory implements Factory<DeviceInvalidationViewModel> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DeviceInvalidationViewModel_Factory(
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public DeviceInvalidationViewModel get() {
    // Whether successive view models share one controller depends on the provider's scoping, not
    // on this class.
    return newInstance(analyticsControllerProvider.get());
  }

  public static DeviceInvalidationViewModel_Factory create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DeviceInvalidationViewModel_Factory(analyticsControllerProvider);
  }

  public static DeviceInvalidationViewModel newInstance(
      AnalyticsController analyticsController) {
    return new DeviceInvalidationViewModel(analyticsController);
  }
}
