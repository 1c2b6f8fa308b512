/*
 * Dagger factory for AppReview that gathers its two inputs, the user preferences repository and an
 * AppReviewAdapter, from separate providers and hands them to AndroidModule.providesAppReview.
 * Both providers are queried on each get, in argument order, so their own scoping decides whether
 * instances are shared. The module shown then wraps them in a new AppReviewManager.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesAppReviewFactory implements Factory<AppReview> {
  private final AndroidModule module;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider;

  private final Provider<AppReviewAdapter> appReviewAdapterProvider;

  public AndroidModule_ProvidesAppReviewFactory(AndroidModule module,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<AppReviewAdapter> appReviewAdapterProvider) {
    this.module = module;
    this.userPreferencesRepositoryContractProvider = userPreferencesRepositoryContractProvider;
    this.appReviewAdapterProvider = appReviewAdapterProvider;
  }

  @Override
  public AppReview get() {
    // The repository provider is called before the adapter provider because Java evaluates
    // arguments left to right. An exception from the first stops the second from running.
    return providesAppReview(module, userPreferencesRepositoryContractProvider.get(), appReviewAdapterProvider.get());
  }

  public static AndroidModule_ProvidesAppReviewFactory create(AndroidModule module,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryContractProvider,
      Provider<AppReviewAdapter> appReviewAdapterProvider) {
    return new AndroidModule_ProvidesAppReviewFactory(module, userPreferencesRepositoryContractProvider, appReviewAdapterProvider);
  }

  public static AppReview providesAppReview(AndroidModule instance,
      UserPreferencesRepositoryContract userPreferencesRepositoryContract,
      AppReviewAdapter appReviewAdapter) {
    // A null result from the module method fails here.
    return Preconditions.checkNotNullFromProvides(instance.providesAppReview(userPreferencesRepositoryContract, appReviewAdapter));
  }
}
