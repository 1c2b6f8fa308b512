/*
 * Builds RegistrationInputEmailViewModel from three providers: the state machine factory, a
 * general AnalyticsController and a FirebaseAnalyticsController. The view model receives the
 * factory rather than a finished state machine, so it can create the machine itself later with its
 * own ThreadUtil. create() wraps the providers in a new factory, and get() reads each provider
 * once per call before handing the results to newInstance, which callers holding ready objects can
 * also use directly.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationInputEmailViewModel_Factory implements Factory<RegistrationInputEmailViewModel> {
  private final Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider;

  public RegistrationInputEmailViewModel_Factory(
      Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    this.registrationInputEmailStateMachineFactoryProvider = registrationInputEmailStateMachineFactoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.firebaseAnalyticsControllerProvider = firebaseAnalyticsControllerProvider;
  }

  @Override
  public RegistrationInputEmailViewModel get() {
    // Every get() builds a new view model; the providers are read in constructor argument order,
    // so a provider that throws stops construction before any view model exists and later
    // providers are not queried.
    return newInstance(registrationInputEmailStateMachineFactoryProvider.get(), analyticsControllerProvider.get(), firebaseAnalyticsControllerProvider.get());
  }

  public static RegistrationInputEmailViewModel_Factory create(
      Provider<RegistrationInputEmailStateMachine.Factory> registrationInputEmailStateMachineFactoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FirebaseAnalyticsController> firebaseAnalyticsControllerProvider) {
    return new RegistrationInputEmailViewModel_Factory(registrationInputEmailStateMachineFactoryProvider, analyticsControllerProvider, firebaseAnalyticsControllerProvider);
  }

  public static RegistrationInputEmailViewModel newInstance(
      RegistrationInputEmailStateMachine.Factory registrationInputEmailStateMachineFactory,
      AnalyticsController analyticsController,
      FirebaseAnalyticsController firebaseAnalyticsController) {
    return new RegistrationInputEmailViewModel(registrationInputEmailStateMachineFactory, analyticsController, firebaseAnalyticsController);
  }
}
