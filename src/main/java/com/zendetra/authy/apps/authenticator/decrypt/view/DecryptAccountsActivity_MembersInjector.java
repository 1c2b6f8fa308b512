/*
 * Fills the injectable fields of an already constructed DecryptAccountsActivity. injectMembers
 * sets the presenter first and then the analytics controller, each taken from its provider at that
 * moment. The static setters write the fields directly, so those fields must stay accessible from
 * this package.
 */
package com.zendetra.authy.apps.authenticator.decrypt.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DecryptAccountsActivity_MembersInjector implements MembersInjector<DecryptAccountsActivity> {
  private final Provider<DecryptPresenter> decryptPresenterProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DecryptAccountsActivity_MembersInjector(
      Provider<DecryptPresenter> decryptPresenterProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.decryptPresenterProvider = decryptPresenterProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<DecryptAccountsActivity> create(
      Provider<DecryptPresenter> decryptPresenterProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DecryptAccountsActivity_MembersInjector(decryptPresenterProvider, analyticsControllerProvider);
  }

  /**
   * Must run before the activity uses either field; until then each field holds only what the
   * activity itself assigned.
   */
  @Override
  public void injectMembers(DecryptAccountsActivity instance) {
    injectDecryptPresenter(instance, decryptPresenterProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * The annotation names the fully qualified field this setter writes, tying the setter to
   * decryptPresenter on the activity.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity.decryptPresenter")
  public static void injectDecryptPresenter(DecryptAccountsActivity instance,
      DecryptPresenter decryptPresenter) {
    instance.decryptPresenter = decryptPresenter;
  }

  /**
   * Works like the presenter setter, with no null check, so a null controller from the provider is
   * stored as is.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity.analyticsController")
  public static void injectAnalyticsController(DecryptAccountsActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
