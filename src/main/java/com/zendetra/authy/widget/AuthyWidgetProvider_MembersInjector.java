/*
 * Fills every injected field of an AuthyWidgetProvider. It sets the base class's fields through
 * the static setters of AbstractAuthyWidgetProvider_MembersInjector, then the subclass's own
 * analytics controller and lock manager. Two separate AnalyticsController providers are kept
 * because the subclass declares a field with the same name as one in its base class, and each
 * field is injected on its own.
 */
package com.zendetra.authy.widget;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyWidgetProvider_MembersInjector implements MembersInjector<AuthyWidgetProvider> {
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Feeds the subclass's own analyticsController. analyticsControllerProvider feeds the inherited
   * field of the same name.
   */
  private final Provider<AnalyticsController> widgetAnalyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  public AuthyWidgetProvider_MembersInjector(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> widgetAnalyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.widgetAnalyticsControllerProvider = widgetAnalyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<AuthyWidgetProvider> create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsController> widgetAnalyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    return new AuthyWidgetProvider_MembersInjector(storageCoordinatorProvider, analyticsControllerProvider, widgetAnalyticsControllerProvider, lockManagerProvider);
  }

  @Override
  public void injectMembers(AuthyWidgetProvider instance) {
    // Base class fields are set first, then the subclass fields. Both analyticsController fields
    // are filled, each from its own provider, so they hold the same instance only if both
    // providers return it.
    AbstractAuthyWidgetProvider_MembersInjector.injectStorageCoordinator(instance, storageCoordinatorProvider.get());
    AbstractAuthyWidgetProvider_MembersInjector.injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectAnalyticsController(instance, widgetAnalyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetProvider.analyticsController")
  public static void injectAnalyticsController(AuthyWidgetProvider instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AuthyWidgetProvider.lockManager")
  public static void injectLockManager(AuthyWidgetProvider instance, LockManager lockManager) {
    // Writes the field directly. The onOpenApp and onCopyPaste paths read it through mustAskToken.
    instance.lockManager = lockManager;
  }
}
