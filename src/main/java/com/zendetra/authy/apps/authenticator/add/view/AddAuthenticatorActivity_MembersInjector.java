/*
 * Sets the injected fields of an AddAuthenticatorActivity from five providers. injectMembers fills
 * the three fields declared on SetupAuthenticatorActivity through the static setters of that
 * class's injector. It then sets the activity's own remote config repository and cryptography
 * manager through the setters here. Those parent setters take a SetupAuthenticatorActivity, so
 * this injector compiles only while AddAuthenticatorActivity is a subtype of it.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.common.cryptography.CryptographyManager;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAuthenticatorActivity_MembersInjector implements MembersInjector<AddAuthenticatorActivity> {
  private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<CryptographyManager> cryptographyManagerProvider;

  public AddAuthenticatorActivity_MembersInjector(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
  }

  /**
   * The injector is returned as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<AddAuthenticatorActivity> create(
      Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
      Provider<ConfigLoader> configLoaderProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<CryptographyManager> cryptographyManagerProvider) {
    return new AddAuthenticatorActivity_MembersInjector(addAuthenticatorPresenterProvider, configLoaderProvider, featureFlagUseCaseProvider, configRepositoryProvider, cryptographyManagerProvider);
  }

  @Override
  public void injectMembers(AddAuthenticatorActivity instance) {
    // The inherited fields are set first by reusing the parent injector's setters rather than
    // repeating them. Each provider is read once per injection, so a value is new each time unless
    // the provider itself caches it.
    SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoaderProvider.get());
    SetupAuthenticatorActivity_MembersInjector.injectFeatureFlagUseCase(instance, featureFlagUseCaseProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCryptographyManager(instance, cryptographyManagerProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes. The setter assigns the field
   * directly, so the field must stay non-private and keep this name, or this line no longer
   * compiles.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity.configRepository")
  public static void injectConfigRepository(AddAuthenticatorActivity instance,
      RemoteConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * This setter follows the same rule as the config repository setter: it assigns the activity's
   * cryptographyManager field directly, which works because both classes are in the same package.
   */
  @InjectedFieldSignature("com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity.cryptographyManager")
  public static void injectCryptographyManager(AddAuthenticatorActivity instance,
      CryptographyManager cryptographyManager) {
    instance.cryptographyManager = cryptographyManager;
  }
}
