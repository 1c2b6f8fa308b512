/*
 * Builds EmailValidationViewModel objects for Dagger from three providers. get() fetches an
 * EmailValidationUseCase, a FeatureFlagUsecase and an AnalyticsController, then passes them to
 * newInstance, which calls the view model's constructor with the arguments in that order. The
 * component wires the providers in through create(), and newInstance lets a caller that already
 * holds the three values build a view model directly. The factory keeps no result, so each get()
 * produces a separate view model.
 */
package com.zendetra.authy.presentation.user.validate_email.mvvm;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.user.verification.use_case.EmailValidationUseCase;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailValidationViewModel_Factory implements Factory<EmailValidationViewModel> {
  private final Provider<EmailValidationUseCase> emailValidationUseCaseProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public EmailValidationViewModel_Factory(
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.emailValidationUseCaseProvider = emailValidationUseCaseProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Each call queries every provider again, so whether the dependencies are shared between view
   * models depends only on how those providers are scoped.
   */
  @Override
  public EmailValidationViewModel get() {
    return newInstance(emailValidationUseCaseProvider.get(), featureFlagUsecaseProvider.get(), analyticsControllerProvider.get());
  }

  public static EmailValidationViewModel_Factory create(
      Provider<EmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new EmailValidationViewModel_Factory(emailValidationUseCaseProvider, featureFlagUsecaseProvider, analyticsControllerProvider);
  }

  public static EmailValidationViewModel newInstance(EmailValidationUseCase emailValidationUseCase,
      FeatureFlagUsecase featureFlagUsecase, AnalyticsController analyticsController) {
    return new EmailValidationViewModel(emailValidationUseCase, featureFlagUsecase, analyticsController);
  }
}
