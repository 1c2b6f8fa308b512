/*
 * Creates a LockManager from four inputs: a Context, an AppProtectionRepository, a
 * FeatureFlagUsecase and a FirebaseAnalyticsController. The constructor and create only store the
 * module and the four providers; all resolving happens in get(), which pulls one value from each
 * provider and forwards them to the static providesLockManager. That static method calls the
 * module and turns a null result into an exception. No state is kept between get() calls.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.app_protection.repository.AppProtectionRepository;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesLockManagerFactory implements Factory<LockManager> {
  private final ModelsModule module;

  /**
   * Supplies the Context, the first argument after the module.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the app protection repository handed to the module.
   */
  private final Provider<AppProtectionRepository> appProtectionRepositoryProvider;

  /**
   * Supplies the feature flag use case handed to the module.
   */
  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  /**
   * Supplies the analytics controller, the last argument.
   */
  private final Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider;

  public ModelsModule_ProvidesLockManagerFactory(ModelsModule module,
      Provider<Context> contextProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appProtectionRepositoryProvider = appProtectionRepositoryProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.firebaseAnalyticsControllerProvider = firebaseAnalyticsControllerProvider;
  }

  @Override
  public LockManager get() {
    // The four providers are read left to right in declaration order; an exception from any of
    // them stops the chain before later providers or the module run.
    return providesLockManager(module, contextProvider.get(), appProtectionRepositoryProvider.get(), featureFlagUsecaseProvider.get(), firebaseAnalyticsControllerProvider.get());
  }

  public static ModelsModule_ProvidesLockManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider,
      Provider<AppProtectionRepository> appProtectionRepositoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    // Argument order here has to match the constructor's parameter order, since all four providers
    // share no common type beyond Provider.
    return new ModelsModule_ProvidesLockManagerFactory(module, contextProvider, appProtectionRepositoryProvider, featureFlagUsecaseProvider, firebaseAnalyticsControllerProvider);
  }

  public static LockManager providesLockManager(ModelsModule instance, Context context,
      AppProtectionRepository appProtectionRepository, FeatureFlagUsecase featureFlagUsecase,
      FirebaseAnalyticsController firebaseAnalyticsController) {
    // Static so a caller holding all four values can obtain a checked LockManager directly; a null
    // from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLockManager(context, appProtectionRepository, featureFlagUsecase, firebaseAnalyticsController));
  }
}
