/*
 * Supplies FirebaseManager to the dependency graph. The factory holds the PushAuthenticationModule
 * and one provider for each of the five dependencies. get resolves them and passes them to the
 * static providesFirebaseManager, which calls the module method and wraps the result in Dagger's
 * not-null check. Nothing is cached here, so each get call reaches the module method, which
 * constructs a new FirebaseManager.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidesFirebaseManagerFactory
    implements Factory<FirebaseManager> {
  /**
   * The module instance is kept because providesFirebaseManager is an instance method on
   * PushAuthenticationModule. SecureStorageMigrationModule, by contrast, is reached through its
   * static INSTANCE.
   */
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  /**
   * Supplies the value for the module parameter named usecase. The names differ, but the position
   * matches.
   */
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public PushAuthenticationModule_ProvidesFirebaseManagerFactory(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  /**
   * Every provider is asked for its value on each call, in the same order in which the module
   * method lists its parameters.
   */
  @Override
  public FirebaseManager get() {
    return providesFirebaseManager(
        module,
        contextProvider.get(),
        analyticsControllerProvider.get(),
        notificationHelperProvider.get(),
        analyticsInfoStorageProvider.get(),
        featureFlagUsecaseProvider.get());
  }

  /**
   * Static shortcut for the constructor with the same module and five providers.
   */
  public static PushAuthenticationModule_ProvidesFirebaseManagerFactory create(
      PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new PushAuthenticationModule_ProvidesFirebaseManagerFactory(
        module,
        contextProvider,
        analyticsControllerProvider,
        notificationHelperProvider,
        analyticsInfoStorageProvider,
        featureFlagUsecaseProvider);
  }

  /**
   * Static route to the module method. It also rejects a null FirebaseManager through
   * checkNotNullFromProvides, and get relies on it so that both paths share one check.
   */
  public static FirebaseManager providesFirebaseManager(
      PushAuthenticationModule instance,
      Context context,
      AnalyticsController analyticsController,
      NotificationHelper notificationHelper,
      AnalyticsInfoStorage analyticsInfoStorage,
      FeatureFlagUsecase usecase) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFirebaseManager(
            context,
            analyticsController,
            notificationHelper,
            analyticsInfoStorage,
            usecase));
  }
}
