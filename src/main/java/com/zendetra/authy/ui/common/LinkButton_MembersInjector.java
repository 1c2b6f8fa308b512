/*
 * Fills the analyticsController field of a LinkButton after the button has been built. create or
 * the constructor keeps a provider, and injectMembers asks it for a value on each call and passes
 * that value to the static injectAnalyticsController, which writes the field directly. The static
 * method can also be called on its own when the caller already has an AnalyticsController.
 */
package com.zendetra.authy.ui.common;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkButton_MembersInjector implements MembersInjector<LinkButton> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public LinkButton_MembersInjector(Provider<AnalyticsController> analyticsControllerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<LinkButton> create(
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new LinkButton_MembersInjector(analyticsControllerProvider);
  }

  @Override
  public void injectMembers(LinkButton instance) {
    // A new get() runs on every call, so each injected button receives whatever the provider
    // yields at that moment.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.ui.common.LinkButton.analyticsController")
  public static void injectAnalyticsController(LinkButton instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
