/*
 * Factory for AddAuthenticatorPresenter. Each get() resolves the interactor, analytics storage,
 * analytics controller and config loader from their providers and passes them, in that order, to
 * AddAuthenticatorModule.providePresenter. The module instance and all four providers are fixed at
 * construction. create offers the same construction as a static call, and the static
 * providePresenter lets the module method run on dependencies that are already resolved.
 */
package com.zendetra.authy.apps.authenticator.add.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.storage.AnalyticsInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAuthenticatorModule_ProvidePresenterFactory implements Factory<AddAuthenticatorPresenter> {
  private final AddAuthenticatorModule module;
  /**
   * Typed as the contract, so which interactor class arrives depends on how the graph binds that
   * type.
   */
  private final Provider<AddAuthenticatorInteractorContract> interactorProvider;
  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;
  private final Provider<AnalyticsController> analyticsControllerProvider;
  private final Provider<ConfigLoader> configLoaderProvider;

  public AddAuthenticatorModule_ProvidePresenterFactory(AddAuthenticatorModule module,
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {

    this.module = module;
    this.interactorProvider = interactorProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public AddAuthenticatorPresenter get() {
    // Providers are queried on every get(), in argument order, so a new presenter is built per
    // call unless the module itself returns a cached one.
    return providePresenter(module, interactorProvider.get(), analyticsInfoStorageProvider.get(), analyticsControllerProvider.get(), configLoaderProvider.get());
  }

  public static AddAuthenticatorModule_ProvidePresenterFactory create(AddAuthenticatorModule module,
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
      return new AddAuthenticatorModule_ProvidePresenterFactory(module, interactorProvider, analyticsInfoStorageProvider, analyticsControllerProvider, configLoaderProvider);
  }

  /**
   * Proxies {@link AddAuthenticatorModule#providePresenter(AddAuthenticatorInteractorContract, AnalyticsInfoStorage, AnalyticsController, ConfigLoader)}.
   */
  public static AddAuthenticatorPresenter providePresenter(AddAuthenticatorModule instance,
      AddAuthenticatorInteractorContract interactor, AnalyticsInfoStorage analyticsInfoStorage,
      AnalyticsController analyticsController, ConfigLoader configLoader) {
    // Throws instead of returning null when the module method yields null, so consumers never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(interactor, analyticsInfoStorage, analyticsController, configLoader));
  }
}
