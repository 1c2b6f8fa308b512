/*
 * Builds UserVerificationSelectorViewModel instances from three injected dependencies (a state
 * machine factory, WhatsAppVerification and AnalyticsController) plus an Arguments value given
 * with each call. create stores the providers. get resolves all three and passes them, with the
 * arguments, to newInstance, which calls the view model constructor.
 * UserVerificationSelectorViewModel_Factory_Impl forwards its create calls to get.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.presentation.user.verification.WhatsAppVerification;

import javax.inject.Provider;

public final class UserVerificationSelectorViewModel_Factory {
  /**
   * This provider supplies the state machine factory, not a state machine, so the view model
   * receives the means to build one.
   */
  private final Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider;

  private final Provider<WhatsAppVerification> whatsAppVerificationProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public UserVerificationSelectorViewModel_Factory(
      Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userVerificationSelectorStateMachineFactoryProvider = userVerificationSelectorStateMachineFactoryProvider;
    this.whatsAppVerificationProvider = whatsAppVerificationProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public UserVerificationSelectorViewModel get(UserVerificationSelectorViewModel.Arguments args) {
    // Every call resolves all three providers and builds a new view model. args is passed on as
    // given, with no null check here.
    return newInstance(userVerificationSelectorStateMachineFactoryProvider.get(), whatsAppVerificationProvider.get(), analyticsControllerProvider.get(), args);
  }

  public static UserVerificationSelectorViewModel_Factory create(
      Provider<UserVerificationSelectorStateMachine.Factory> userVerificationSelectorStateMachineFactoryProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new UserVerificationSelectorViewModel_Factory(userVerificationSelectorStateMachineFactoryProvider, whatsAppVerificationProvider, analyticsControllerProvider);
  }

  public static UserVerificationSelectorViewModel newInstance(
      UserVerificationSelectorStateMachine.Factory userVerificationSelectorStateMachineFactory,
      WhatsAppVerification whatsAppVerification, AnalyticsController analyticsController,
      UserVerificationSelectorViewModel.Arguments args) {
    // The argument order follows the view model constructor: state machine factory, WhatsApp
    // verification, analytics, then args.
    return new UserVerificationSelectorViewModel(userVerificationSelectorStateMachineFactory, whatsAppVerification, analyticsController, args);
  }
}
