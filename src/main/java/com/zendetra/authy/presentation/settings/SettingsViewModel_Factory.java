/*
 * Supplies SettingsViewModel objects by pulling an AppUpdateUseCase and an AnalyticsController
 * from stored providers on each get call and passing both to the constructor. create is a static
 * shorthand for the constructor, and newInstance builds the view model from ready values.
 */
package com.zendetra.authy.presentation.settings;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_update.AppUpdateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public SettingsViewModel_Factory(Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.appUpdateUseCaseProvider = appUpdateUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are resolved again on every call, so each call returns a distinct
    // SettingsViewModel.
    return newInstance(appUpdateUseCaseProvider.get(), analyticsControllerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new SettingsViewModel_Factory(appUpdateUseCaseProvider, analyticsControllerProvider);
  }

  public static SettingsViewModel newInstance(AppUpdateUseCase appUpdateUseCase,
      AnalyticsController analyticsController) {
    return new SettingsViewModel(appUpdateUseCase, analyticsController);
  }
}
