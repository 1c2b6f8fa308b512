/*
 * Fills the two injected fields of an AbstractAuthyWidgetProvider, a token collection adapter and
 * an analytics controller, from providers handed in at construction. injectMembers asks each
 * provider for a value and passes it to the matching public static setter. Because the setters are
 * public and static, a subclass's injector can call them to fill the inherited fields without
 * creating this class.
 */
package com.zendetra.authy.widget;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractAuthyWidgetProvider_MembersInjector implements MembersInjector<AbstractAuthyWidgetProvider> {
  /**
   * Source for the storageCoordinator field. It is typed as TokensCollectionAdapter even though
   * the field name speaks of a coordinator.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AbstractAuthyWidgetProvider_MembersInjector(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<AbstractAuthyWidgetProvider> create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AbstractAuthyWidgetProvider_MembersInjector(storageCoordinatorProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AbstractAuthyWidgetProvider instance) {
    // Each call asks the providers again, so every injected instance gets whatever the providers
    // return at that moment. The storage field is set before the analytics field.
    injectStorageCoordinator(instance, storageCoordinatorProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Writes the field directly, so the target field must be non-private and reachable from this
   * package. The qualifier ties this value to the qualified TokensCollectionAdapter binding the
   * field asks for.
   */
  @StorageCoordinatorQualifier
  @InjectedFieldSignature("com.zendetra.authy.widget.AbstractAuthyWidgetProvider.storageCoordinator")
  public static void injectStorageCoordinator(AbstractAuthyWidgetProvider instance,
      TokensCollectionAdapter storageCoordinator) {
    instance.storageCoordinator = storageCoordinator;
  }

  @InjectedFieldSignature("com.zendetra.authy.widget.AbstractAuthyWidgetProvider.analyticsController")
  public static void injectAnalyticsController(AbstractAuthyWidgetProvider instance,
      AnalyticsController analyticsController) {
    // Sets the base class's own analyticsController field, not a subclass field that has the same
    // name.
    instance.analyticsController = analyticsController;
  }
}
