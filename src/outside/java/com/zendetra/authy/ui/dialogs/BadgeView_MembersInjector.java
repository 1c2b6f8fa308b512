/*
 * Injector that sets the analyticsController field of BadgeView. injectMembers takes one
 * AnalyticsController from the provider per call and assigns it through the static helper. The
 * helper can write the field directly because the field is package-visible and this class shares
 * its package.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeView_MembersInjector implements MembersInjector<BadgeView> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public BadgeView_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<BadgeView> create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new BadgeView_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(BadgeView instance) {
    // The provider's get is called once per injected dialog, so the provider's binding decides
    // whether dialogs share a controller.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectAnalyticsController(BadgeView instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
