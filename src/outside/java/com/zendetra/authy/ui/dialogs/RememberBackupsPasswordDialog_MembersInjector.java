/*
 * Fills the analyticsController field of a RememberBackupsPasswordDialog from a provider;
 * injectMembers fetches a controller on each call and hands it to the static setter.
 */
package com.zendetra.authy.ui.dialogs;

import com.zendetra.authy.models.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RememberBackupsPasswordDialog_MembersInjector implements MembersInjector<RememberBackupsPasswordDialog> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public RememberBackupsPasswordDialog_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<RememberBackupsPasswordDialog> create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new RememberBackupsPasswordDialog_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(RememberBackupsPasswordDialog instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is package-private and this
   * class shares the dialog's package; making the field private would break it.
   */
  public static void injectAnalyticsController(RememberBackupsPasswordDialog instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
