/*
 * Builds the view model for the authenticated email-validation screen from the email-validation
 * use case and an analytics controller. get() resolves both from their providers and hands them to
 * newInstance, which calls the constructor. The use case comes from the use-case factory in the
 * authenticated di package, which ends that chain at this view model.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.domain.user.verification.use_case.AuthenticatedEmailValidationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthEmailValidationViewModel_Factory implements Factory<AuthEmailValidationViewModel> {
  private final Provider<AuthenticatedEmailValidationUseCase> emailValidationUseCaseProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public AuthEmailValidationViewModel_Factory(
      Provider<AuthenticatedEmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.emailValidationUseCaseProvider = emailValidationUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public AuthEmailValidationViewModel get() {
    // Both dependencies are resolved on every call, so each get() returns a separate view model
    // object.
    return newInstance(emailValidationUseCaseProvider.get(), analyticsControllerProvider.get());
  }

  public static AuthEmailValidationViewModel_Factory create(
      Provider<AuthenticatedEmailValidationUseCase> emailValidationUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthEmailValidationViewModel_Factory(emailValidationUseCaseProvider, analyticsControllerProvider);
  }

  /**
   * There is no null check here, unlike the module-backed factories, because a constructor call
   * cannot return null. The argument order follows the constructor: use case first, then analytics
   * controller.
   */
  public static AuthEmailValidationViewModel newInstance(
      AuthenticatedEmailValidationUseCase emailValidationUseCase,
      AnalyticsController analyticsController) {
    return new AuthEmailValidationViewModel(emailValidationUseCase, analyticsController);
  }
}
