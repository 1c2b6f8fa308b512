/*
 * Dagger factory for AddAuthenticatorPresenter. It keeps one Provider per constructor dependency,
 * and on each get it pulls a value from every provider and passes them to newInstance. create
 * builds the factory from the providers, while newInstance builds a presenter directly from values
 * already resolved. Nothing is cached, so repeated get calls construct separate presenters;
 * whether their dependencies are shared depends on the providers passed in.
 */
package com.zendetra.authy.apps.authenticator.add.presenter;

import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.router.AddAuthenticatorRouterContract;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.storage.AnalyticsInfoStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAuthenticatorPresenter_Factory implements Factory<AddAuthenticatorPresenter> {
  /**
   * The five providers are fixed at construction and read only inside get.
   */
  private final Provider<AddAuthenticatorInteractorContract> interactorProvider;

  private final Provider<AddAuthenticatorRouterContract> routerProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public AddAuthenticatorPresenter_Factory(
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AddAuthenticatorRouterContract> routerProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public AddAuthenticatorPresenter get() {
    // Providers are queried in the order the presenter constructor takes its arguments:
    // interactor, router, analytics storage, analytics controller, config loader. A provider that
    // throws stops the build before any presenter exists.
    return newInstance(
        interactorProvider.get(),
        routerProvider.get(),
        analyticsInfoStorageProvider.get(),
        analyticsControllerProvider.get(),
        configLoaderProvider.get());
  }

  public static AddAuthenticatorPresenter_Factory create(
      Provider<AddAuthenticatorInteractorContract> interactorProvider,
      Provider<AddAuthenticatorRouterContract> routerProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new AddAuthenticatorPresenter_Factory(
        interactorProvider,
        routerProvider,
        analyticsInfoStorageProvider,
        analyticsControllerProvider,
        configLoaderProvider);
  }

  public static AddAuthenticatorPresenter newInstance(
      AddAuthenticatorInteractorContract interactor,
      AddAuthenticatorRouterContract router,
      AnalyticsInfoStorage analyticsInfoStorage,
      AnalyticsController analyticsController,
      ConfigLoader configLoader) {
    // Passes the values straight to the constructor without null checks.
    return new AddAuthenticatorPresenter(interactor, router, analyticsInfoStorage, analyticsController, configLoader);
  }
}
