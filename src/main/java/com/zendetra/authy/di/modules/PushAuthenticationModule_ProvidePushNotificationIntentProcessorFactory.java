/*
 * Produces the PushNotificationIntentProcessor by calling
 * PushAuthenticationModule.providePushNotificationIntentProcessor. The module instance and the two
 * dependency providers are stored at construction. Each get call pulls the current
 * NotificationHelper and TokensCollection from those providers and passes them on through the
 * static method. This factory keeps no result of its own, so every get call runs the module method
 * again.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.authy.util.PushNotificationIntentProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidePushNotificationIntentProcessorFactory
    implements Factory<PushNotificationIntentProcessor> {
  private final PushAuthenticationModule module;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public PushAuthenticationModule_ProvidePushNotificationIntentProcessorFactory(
      PushAuthenticationModule module,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.module = module;
    this.notificationHelperProvider = notificationHelperProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  /**
   * Both providers are resolved on every call, in the order the module method lists its
   * parameters.
   */
  @Override
  public PushNotificationIntentProcessor get() {
    return providePushNotificationIntentProcessor(
        module, notificationHelperProvider.get(), tokensCollectionProvider.get());
  }

  public static PushAuthenticationModule_ProvidePushNotificationIntentProcessorFactory create(
      PushAuthenticationModule module,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new PushAuthenticationModule_ProvidePushNotificationIntentProcessorFactory(
        module, notificationHelperProvider, tokensCollectionProvider);
  }

  /**
   * Static entry point that get also uses. It passes the module's result through Dagger's
   * checkNotNullFromProvides, so a null from providePushNotificationIntentProcessor is rejected
   * here rather than being injected.
   */
  public static PushNotificationIntentProcessor providePushNotificationIntentProcessor(
      PushAuthenticationModule instance,
      NotificationHelper notificationHelper,
      TokensCollection tokensCollection) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePushNotificationIntentProcessor(notificationHelper, tokensCollection));
  }
}
