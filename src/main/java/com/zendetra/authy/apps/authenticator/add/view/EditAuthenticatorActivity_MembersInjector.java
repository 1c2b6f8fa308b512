/*
 * Fills the injected fields of an EditAuthenticatorActivity from four providers. The presenter,
 * config loader and feature flag use case go into fields declared on SetupAuthenticatorActivity,
 * so injectMembers sets them through that class's injector. This compiles only while
 * EditAuthenticatorActivity is a SetupAuthenticatorActivity subtype. The app review manager is the
 * activity's own field and is set through the setter here.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAuthenticatorActivity_MembersInjector implements MembersInjector<EditAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  private final Provider<AppReview> appReviewManagerProvider;

  public EditAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<AppReview> appReviewManagerProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
  }

  public static MembersInjector<EditAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<AppReview> appReviewManagerProvider) {
    return new EditAuthenticatorActivity_MembersInjector(addAuthenticatorPresenterProvider, configLoaderProvider, featureFlagUseCaseProvider, appReviewManagerProvider);
  }

  @Override
  public void injectMembers(EditAuthenticatorActivity instance) {
    // Parent fields are set first, in the same order as the parent's own injectMembers uses, and
    // the activity's own field is set last. Each provider is read once per injection.
    SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoaderProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectFeatureFlagUseCase(instance, featureFlagUseCaseProvider.get());
    injectAppReviewManager(instance, appReviewManagerProvider.get());
  }

  /**
   * The annotation names the field this setter writes. The setter assigns it directly, so the
   * field must stay non-private and keep the name appReviewManager.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity.appReviewManager")
  public static void injectAppReviewManager(EditAuthenticatorActivity instance,
      AppReview appReviewManager) {
    instance.appReviewManager = appReviewManager;
  }
}
