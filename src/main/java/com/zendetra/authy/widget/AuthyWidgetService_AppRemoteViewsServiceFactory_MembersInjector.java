/*
 * Sets the four injected fields of the nested AppRemoteViewsServiceFactory in AuthyWidgetService:
 * a token comparator, the visible-tokens use case, an analytics controller and a config loader.
 * Providers are kept from construction. injectMembers asks each one for a value in a fixed order
 * and writes it through a public static setter, which other code can also call directly.
 */
package com.zendetra.authy.widget;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector implements MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> {
  private final Provider<TokensComparator> comparatorProvider;

  /**
   * Each injection asks this provider for a GetVisibleTokensUseCase. A factory-backed provider,
   * like GetVisibleTokensUseCase_Factory, builds a new one on every call.
   */
  private final Provider<GetVisibleTokensUseCase> getVisibleTokensUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  public AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(
      Provider<TokensComparator> comparatorProvider,
      Provider<GetVisibleTokensUseCase> getVisibleTokensUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    this.comparatorProvider = comparatorProvider;
    this.getVisibleTokensUseCaseProvider = getVisibleTokensUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> create(
      Provider<TokensComparator> comparatorProvider,
      Provider<GetVisibleTokensUseCase> getVisibleTokensUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<ConfigLoader> configLoaderProvider) {
    return new AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(comparatorProvider, getVisibleTokensUseCaseProvider, analyticsControllerProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
    // The order is comparator, use case, analytics, config loader. Each provider is queried once
    // per injected instance.
    injectComparator(instance, comparatorProvider.get());
    injectGetVisibleTokensUseCase(instance, getVisibleTokensUseCaseProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  /**
   * The signature string names the nested class with an underscore, not with a dot as in the Java
   * source name.
   */
  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory.comparator")
  public static void injectComparator(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
      TokensComparator comparator) {
    // Writes the field directly, so it must be reachable from this package.
    instance.comparator = comparator;
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory.getVisibleTokensUseCase")
  public static void injectGetVisibleTokensUseCase(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance,
      GetVisibleTokensUseCase getVisibleTokensUseCase) {
    // Replaces any use case the factory already held, so calling this again swaps the token
    // source.
    instance.getVisibleTokensUseCase = getVisibleTokensUseCase;
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory.analyticsController")
  public static void injectAnalyticsController(
      AuthyWidgetService.AppRemoteViewsServiceFactory instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetService_AppRemoteViewsServiceFactory.configLoader")
  public static void injectConfigLoader(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
      ConfigLoader configLoader) {
    // Last field written. Once this returns, all four fields have been assigned.
    instance.configLoader = configLoader;
  }
}
