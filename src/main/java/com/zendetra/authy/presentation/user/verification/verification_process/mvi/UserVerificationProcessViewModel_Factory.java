/*
 * Builds UserVerificationProcessViewModel from four injected dependencies and a
 * VerificationProcessData given at call time, which goes last. One injected dependency is
 * UserVerificationProcessStateMachine.Factory itself, so the view model receives a way to create a
 * state machine rather than a ready one. Like the state machine factory, this class takes a
 * runtime argument, so UserVerificationProcessViewModel_Factory_Impl exposes it through
 * UserVerificationProcessViewModel.Factory.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.presentation.user.verification.WhatsAppVerification;
import com.zendetra.authy.storage.AnalyticsInfoStorage;

import javax.inject.Provider;

public final class UserVerificationProcessViewModel_Factory {
  /**
   * Provides the state machine factory, typically the InstanceFactory built in
   * UserVerificationProcessStateMachine_Factory_Impl, which returns the same Impl on every call.
   */
  private final Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

  /**
   * WhatsAppVerification is also injected into the view state reducer by
   * UserVerificationProcessViewStateReducer_Factory; whether both get the same instance depends on
   * the scope of its binding.
   */
  private final Provider<WhatsAppVerification> whatsAppVerificationProvider;

  public UserVerificationProcessViewModel_Factory(
      Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider) {
    this.userVerificationProcessStateMachineFactoryProvider = userVerificationProcessStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    this.whatsAppVerificationProvider = whatsAppVerificationProvider;
  }

  /**
   * Resolves all four providers on every call and appends the call-time data, so each call yields
   * a new view model.
   */
  public UserVerificationProcessViewModel get(
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData) {
    return newInstance(userVerificationProcessStateMachineFactoryProvider.get(), analyticsControllerProvider.get(), analyticsInfoStorageProvider.get(), whatsAppVerificationProvider.get(), verificationProcessData);
  }

  public static UserVerificationProcessViewModel_Factory create(
      Provider<UserVerificationProcessStateMachine.Factory> userVerificationProcessStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider,
      Provider<WhatsAppVerification> whatsAppVerificationProvider) {
    return new UserVerificationProcessViewModel_Factory(userVerificationProcessStateMachineFactoryProvider, analyticsControllerProvider, analyticsInfoStorageProvider, whatsAppVerificationProvider);
  }

  /**
   * Calls the constructor directly with the injected values first and the VerificationProcessData
   * last.
   */
  public static UserVerificationProcessViewModel newInstance(
      UserVerificationProcessStateMachine.Factory userVerificationProcessStateMachineFactory,
      AnalyticsController analyticsController, AnalyticsInfoStorage analyticsInfoStorage,
      WhatsAppVerification whatsAppVerification,
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData) {
    return new UserVerificationProcessViewModel(userVerificationProcessStateMachineFactory, analyticsController, analyticsInfoStorage, whatsAppVerification, verificationProcessData);
  }
}
