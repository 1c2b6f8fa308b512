/*
 * Fills three fields of a SetupAuthenticatorActivity: the add-authenticator presenter, the config
 * loader and the feature flag use case. The injectors of AddAuthenticatorActivity and
 * EditAuthenticatorActivity also call its public static setters and pass in their own instances.
 * These setters therefore serve every subtype, and renaming them or changing their signatures
 * breaks those injectors as well.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupAuthenticatorActivity_MembersInjector implements MembersInjector<SetupAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  public SetupAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
  }

  public static MembersInjector<SetupAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    return new SetupAuthenticatorActivity_MembersInjector(addAuthenticatorPresenterProvider, configLoaderProvider, featureFlagUseCaseProvider);
  }

  @Override
  public void injectMembers(SetupAuthenticatorActivity instance) {
    // One value is taken from each provider per call, in the order presenter, config loader,
    // feature flag use case. The setters only assign, so this order does not change the result.
    injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
    injectFeatureFlagUseCase(instance, featureFlagUseCaseProvider.get());
  }

  /**
   * Writes the field named in the annotation by direct assignment. Because the parameter type is
   * SetupAuthenticatorActivity, subclass injectors can pass their own activities. The field must
   * stay non-private for this to compile.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity.addAuthenticatorPresenter")
  public static void injectAddAuthenticatorPresenter(SetupAuthenticatorActivity instance,
      AddAuthenticatorPresenter addAuthenticatorPresenter) {
    instance.addAuthenticatorPresenter = addAuthenticatorPresenter;
  }

  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity.configLoader")
  public static void injectConfigLoader(SetupAuthenticatorActivity instance,
      ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  /**
   * This setter follows the same pattern: it assigns the field directly and is shared with the
   * subclass injectors.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity.featureFlagUseCase")
  public static void injectFeatureFlagUseCase(SetupAuthenticatorActivity instance,
      FeatureFlagUsecase featureFlagUseCase) {
    instance.featureFlagUseCase = featureFlagUseCase;
  }
}
