/*
 * Builds and wires the objects behind the sign-up, user verification, email validation and QR
 * scanning screens, using Dagger's Provider and DoubleCheck types. The outer DaggerDiComponent
 * holds shared providers. Each nested component class keeps a reference to it and reads those
 * providers while building its own. Each nested component builds its provider chain once, from its
 * constructor. Its inject methods then hand a screen a view model factory that draws on that
 * chain. Inside each initialize step the order of assignments matters, because each provider is
 * created from fields assigned on earlier lines.
 */
package com.zendetra.authy.di.modules;

import androidx.lifecycle.ViewModel;
import com.zendetra.authy.FeatureFlagComponent;
import com.zendetra.authy.api.apis.AuthenticatedUserRegistrationApi;
import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.api.apis.UserVerificationApi;
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor;
import com.zendetra.authy.base_mvi.di.ViewModelFactory;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver;
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper;
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository;
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideRegistrationApiFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserRepositoryFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent;
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment;
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment_MembersInjector;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvidePackageUtilsFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideTwilioVerificationHelperFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationApiFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationRepositoryFactory;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationModule_ProvideUserVerificationUseCaseFactory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer;
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor;
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor_Factory;
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment;
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment_MembersInjector;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel_Factory_Impl;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer;
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor;
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor_Factory;
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment;
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment_MembersInjector;
import com.zendetra.authy.scannerV2.di.QRReaderComponent;
import com.zendetra.authy.scannerV2.di.QRReaderModule;
import com.zendetra.authy.scannerV2.di.QRReaderModule_ProvidesQROverlayCalculatorFactory;
import com.zendetra.authy.scannerV2.view.QRReaderActivity;
import com.zendetra.authy.scannerV2.view.QRReaderActivity_MembersInjector;
import com.zendetra.authy.scannerV2.view.QRReaderViewModel;
import com.zendetra.authy.scannerV2.view.QRReaderViewModel_Factory;
import com.zendetra.authy.util.Countdown_Factory;
import com.zendetra.authy.util.CryptoHelper2_Factory;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceHelper2_Factory;
import com.zendetra.authy.util.HintManager;
import com.zendetra.authy.util.PackageUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. Its fields hold the providers it shares, and the nested component classes read
 * them through the diComponent reference they are constructed with.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Outer-scope registration providers. UserVerificationComponentImpl and
   * RegistrationComponentImpl declare fields with these same names and types. The verification
   * component assigns its own set in initialize rather than reading these four.
   */
  private Provider<UserRegistrationApi> provideRegistrationApiProvider;

  private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

  private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

  private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

  /**
   * Self reference handed to the nested classes. They are static, so they have no implicit outer
   * instance and must receive the parent explicitly.
   */
  private final DaggerDiComponent diComponent = this;

  /**
   * Component for the email validation screen. It keeps only the parent reference and does its
   * work through inject.
   */
  private static final class EmailValidationComponentImpl implements EmailValidationComponent {
    private final DaggerDiComponent diComponent;

    private EmailValidationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public void inject(EmailValidationFragment emailValidationFragment) {
      // Delegates to the private helper, which returns the same fragment instance it was given.
      injectEmailValidationFragment(emailValidationFragment);
    }

    private EmailValidationFragment injectEmailValidationFragment(
        EmailValidationFragment instance) {
      // Sets the fragment's factory field through its members injector. The factory is made on
      // each call, so two injected fragments do not share a factory object.
      EmailValidationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Component for the QR reader screen. It keeps the module it was built with, because the overlay
   * calculator is drawn from that module on every injection. The view model provider is built once
   * in initialize.
   */
  private static final class QRReaderComponentImpl implements QRReaderComponent {
    /**
     * Reference to this instance, assigned when the object is created.
     */
    private final QRReaderComponentImpl qRReaderComponentImpl = this;

    private final DaggerDiComponent diComponent;

    /**
     * Kept for injectQRReaderActivity, which asks the module for a new overlay calculator each
     * time an activity is injected.
     */
    private final QRReaderModule qRReaderModule;

    /**
     * Memoized provider assigned in initialize. It stays null until the constructor has called
     * initialize.
     */
    private Provider<QRReaderViewModel> qRReaderViewModelProvider;

    private QRReaderComponentImpl(DaggerDiComponent diComponent,
        QRReaderModule qRReaderModuleParam) {
      this.diComponent = diComponent;
      this.qRReaderModule = qRReaderModuleParam;
      // Must run in the constructor so that qRReaderViewModelProvider is set before any inject
      // call builds a view model factory.
      initialize(qRReaderModuleParam);

    }

    /**
     * One-entry map from view model class to provider. Provider is invariant in its type argument,
     * so the raw cast is what lets a Provider<QRReaderViewModel> be stored as a
     * Provider<ViewModel>. The key compiles only because QRReaderViewModel extends ViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(QRReaderViewModel.class, (Provider) qRReaderViewModelProvider);
    }

    /**
     * Makes a new ViewModelFactory and a new map on each call. The provider inside the map is the
     * same memoized one every time, so every factory from this component that asks it gets the
     * same QRReaderViewModel instance.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final QRReaderModule qRReaderModuleParam) {
      // DoubleCheck wraps the factory so the first get() creates the view model and later calls
      // return that cached instance. The analytics controller provider is read from the parent, so
      // the parent must have assigned it before this component is constructed.
      this.qRReaderViewModelProvider = DoubleCheck.provider(QRReaderViewModel_Factory.create(diComponent.provAnalyticsControllerProvider));
    }

    @Override
    public void inject(QRReaderActivity qRReaderActivity) {
      injectQRReaderActivity(qRReaderActivity);
    }

    private QRReaderActivity injectQRReaderActivity(QRReaderActivity instance) {
      // The overlay calculator comes straight from the module method on each injection and is not
      // cached by this component.
      QRReaderActivity_MembersInjector.injectQrOverlayCalculator(instance, QRReaderModule_ProvidesQROverlayCalculatorFactory.providesQROverlayCalculator(qRReaderModule));
      // Injected after the calculator; each activity gets its own ViewModelFactory object.
      QRReaderActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Feature flag component. It holds only the parent reference and builds no providers of its own.
   */
  private static final class FeatureFlagComponentImpl implements FeatureFlagComponent {
    private final FeatureFlagComponentImpl featureFlagComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private FeatureFlagComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }
  }

  /**
   * Component for the verification selector and verification process screens. initialize builds a
   * chain of providers. It runs from the APIs through the data sources, repository and use case,
   * then to the action processors, reducers, state machine factories and view model factories. The
   * two inject methods hand each fragment its view model factory.
   */
  private static final class UserVerificationComponentImpl implements UserVerificationComponent {
    private final UserVerificationComponentImpl userVerificationComponentImpl = this;

    private final DaggerDiComponent diComponent;

    /**
     * Unscoped provider; the use case and the process action processor are both built from it.
     */
    private Provider<DeviceHelper2> deviceHelper2Provider;

    private Provider<AuthenticatedUserRegistrationApi> provideAuthenticatedUserRegistrationApiProvider;

    private Provider<PackageUtils> providePackageUtilsProvider;

    /**
     * This component's own copy of the registration API chain, assigned in initialize. The copies
     * in this component and the parent are separate provider objects.
     */
    private Provider<UserRegistrationApi> provideRegistrationApiProvider;

    private Provider<SignUpAuthenticationInterceptor> provideSignUpAuthenticationInterceptorProvider;

    private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

    private Provider<TwilioVerificationBroadcastReceiver> provideTwilioVerificationBroadcastReceiverProvider;

    private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

    private Provider<TwilioVerificationHelper> provideTwilioVerificationHelperProvider;

    private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

    private Provider<UserVerificationApi> provideUserVerificationApiProvider;

    private Provider<UserVerificationNetworkDataSource> provideUserVerificationNetworkDataSourceProvider;

    private Provider<UserVerificationRepository> provideUserVerificationRepositoryProvider;

    private Provider<UserVerificationUseCase> provideUserVerificationUseCaseProvider;

    /**
     * Selector state machine factory. The numbered factoryProvider fields map as follows:
     * factoryProvider is the selector state machine, factoryProvider2 the selector view model,
     * factoryProvider3 the process state machine, and factoryProvider4 the process view model.
     */
    private Provider<UserVerificationSelectorStateMachine.Factory> factoryProvider;

    /**
     * Typed by the generic ActionProcessor interface. It is filled by wrapping the concrete
     * processor provider with a raw cast.
     */
    private Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> getActionProcessorUserVerificationProcessProvider;

    /**
     * Typed by the generic ViewStateReducer interface. It is filled the same way from the concrete
     * reducer provider.
     */
    private Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> getReducerUserVerificationProcessProvider;

    /**
     * Selector view model factory, handed to UserVerificationSelectorFragment on injection.
     */
    private Provider<UserVerificationSelectorViewModel.Factory> factoryProvider2;

    private Provider<UserVerificationProcessActionProcessor> userVerificationProcessActionProcessorProvider;

    /**
     * Held as the concrete factory class rather than a Provider, because
     * UserVerificationProcessStateMachine_Factory_Impl.create is passed this type.
     */
    private UserVerificationProcessStateMachine_Factory userVerificationProcessStateMachineProvider;

    private Provider<UserVerificationProcessViewStateReducer> userVerificationProcessViewStateReducerProvider;

    private Provider<UserVerificationSelectorActionProcessor> userVerificationSelectorActionProcessorProvider;

    private Provider<UserVerificationSelectorViewStateReducer> userVerificationSelectorViewStateReducerProvider;

    private Provider<UserVerificationProcessStateMachine.Factory> factoryProvider3;

    private UserVerificationSelectorStateMachine_Factory userVerificationSelectorStateMachineProvider;

    /**
     * Process view model factory, handed to UserVerificationProcessFragment on injection.
     */
    private Provider<UserVerificationProcessViewModel.Factory> factoryProvider4;

    private UserVerificationProcessViewModel_Factory userVerificationProcessViewModelProvider;

    private UserVerificationSelectorViewModel_Factory userVerificationSelectorViewModelProvider;

    private UserVerificationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      // Builds every provider before the object is returned, so both inject methods find their
      // fields set.
      initialize();

    }

    /**
     * Each line passes fields assigned on earlier lines into create. Moving a line above the one
     * that assigns its input would pass a still-null provider.
     */
    private void initialize() {
      // Memoized per component, so one verification API is built from the parent's context and
      // HTTP client providers for the life of this component.
      this.provideUserVerificationApiProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationApiFactory.create(diComponent.providesContextProvider, diComponent.providesOkHttpClientProvider));
      // Not wrapped in DoubleCheck, so every get() runs the module method again. The repository,
      // interceptor and use case may each receive a separate local data source.
      this.provideSignUpRegistrationLocalDataSourceProvider = RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory.create(diComponent.providesContextProvider);
      this.provideRegistrationApiProvider = RegistrationAuthenticationModule_ProvideRegistrationApiFactory.create(diComponent.provideRegistrationRetrofitProvider);
      // Network data source built from the registration API provider assigned on the line before.
      this.provideUserNetworkDataSourceProvider = RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory.create(provideRegistrationApiProvider);
      // The repository combines the network and local data sources with the parent's analytics
      // info storage. All three inputs must already be assigned here.
      this.provideUserRepositoryProvider = RegistrationAuthenticationModule_ProvideUserRepositoryFactory.create(provideUserNetworkDataSourceProvider, provideSignUpRegistrationLocalDataSourceProvider, diComponent.provideAnalyticsInfoStorageProvider);
      // The sign-up interceptor depends on the local data source, the repository and a fresh
      // CryptoHelper2 factory, so it can only be created after the repository provider.
      this.provideSignUpAuthenticationInterceptorProvider = RegistrationAuthenticationModule_ProvideSignUpAuthenticationInterceptorFactory.create(provideSignUpRegistrationLocalDataSourceProvider, provideUserRepositoryProvider, CryptoHelper2_Factory.create());
      // The authenticated registration API is built with the interceptor from the line above and
      // memoized, so every consumer in this component shares one instance.
      this.provideAuthenticatedUserRegistrationApiProvider = DoubleCheck.provider(UserVerificationModule_ProvideAuthenticatedUserRegistrationApiFactory.create(diComponent.providesContextProvider, diComponent.providesOkHttpClientProvider, provideSignUpAuthenticationInterceptorProvider));
      // The verification network data source combines the plain verification API with the
      // authenticated registration API.
      this.provideUserVerificationNetworkDataSourceProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationNetworkDataSourceFactory.create(provideUserVerificationApiProvider, provideAuthenticatedUserRegistrationApiProvider));
      this.provideTwilioVerificationHelperProvider = DoubleCheck.provider(UserVerificationModule_ProvideTwilioVerificationHelperFactory.create(diComponent.provideTwilioVerificationProvider));
      // The repository needs both the network data source and the memoized verification helper,
      // which is why it comes after both.
      this.provideUserVerificationRepositoryProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationRepositoryFactory.create(provideUserVerificationNetworkDataSourceProvider, provideTwilioVerificationHelperProvider));
      this.deviceHelper2Provider = DeviceHelper2_Factory.create(diComponent.providesContextProvider);
      // Memoized, so the use case keeps a single broadcast receiver for this component.
      this.provideTwilioVerificationBroadcastReceiverProvider = DoubleCheck.provider(UserVerificationModule_ProvideTwilioVerificationBroadcastReceiverFactory.create(diComponent.providesContextProvider));
      // The use case takes eight inputs, including a fresh Countdown factory and parent providers
      // for the use case, data provider factory and user id. It is memoized, so the selector
      // action processor and the process action processor both receive the same use case instance.
      this.provideUserVerificationUseCaseProvider = DoubleCheck.provider(UserVerificationModule_ProvideUserVerificationUseCaseFactory.create(diComponent.provideUseCaseProvider, provideUserVerificationRepositoryProvider, deviceHelper2Provider, provideTwilioVerificationBroadcastReceiverProvider, diComponent.providesAuthyDataProviderFactoryProvider, diComponent.providesUserIdProvider, Countdown_Factory.create(), provideSignUpRegistrationLocalDataSourceProvider));
      this.providePackageUtilsProvider = DoubleCheck.provider(UserVerificationModule_ProvidePackageUtilsFactory.create());
      // Unscoped provider of the concrete processor. On its own, each get() would build a new
      // processor.
      this.userVerificationProcessActionProcessorProvider = UserVerificationProcessActionProcessor_Factory.create(provideUserVerificationUseCaseProvider, CryptoHelper2_Factory.create(), deviceHelper2Provider);
      // Wrapping in DoubleCheck caches the first processor. The raw cast exposes it as the generic
      // ActionProcessor interface the state machine factory expects.
      this.getActionProcessorUserVerificationProcessProvider = DoubleCheck.provider((Provider) userVerificationProcessActionProcessorProvider);
      this.userVerificationProcessViewStateReducerProvider = UserVerificationProcessViewStateReducer_Factory.create(diComponent.providesContextProvider);
      // Same pattern as the processor: the reducer provider is memoized and exposed through the
      // generic reducer type.
      this.getReducerUserVerificationProcessProvider = DoubleCheck.provider((Provider) userVerificationProcessViewStateReducerProvider);
      // The process state machine factory receives the memoized processor and reducer. Every state
      // machine it makes therefore shares those two objects.
      this.userVerificationProcessStateMachineProvider = UserVerificationProcessStateMachine_Factory.create(getActionProcessorUserVerificationProcessProvider, getReducerUserVerificationProcessProvider);
      // Adapts the concrete factory to the UserVerificationProcessStateMachine.Factory interface
      // that the process view model is built with.
      this.factoryProvider3 = UserVerificationProcessStateMachine_Factory_Impl.create(userVerificationProcessStateMachineProvider);
      // Unlike the process side, the selector processor is memoized directly on the concrete type.
      // It reads the use case, the parent's use case provider and the package utils provider.
      this.userVerificationSelectorActionProcessorProvider = DoubleCheck.provider(UserVerificationSelectorActionProcessor_Factory.create(diComponent.providesContextProvider, provideUserVerificationUseCaseProvider, diComponent.provideUseCaseProvider, providePackageUtilsProvider));
      this.userVerificationSelectorViewStateReducerProvider = DoubleCheck.provider(UserVerificationSelectorViewStateReducer_Factory.create());
      // Raw casts let the concrete selector processor and reducer providers be passed where the
      // generic types are expected.
      this.userVerificationSelectorStateMachineProvider = UserVerificationSelectorStateMachine_Factory.create((Provider) userVerificationSelectorActionProcessorProvider, (Provider) userVerificationSelectorViewStateReducerProvider);
      this.factoryProvider = UserVerificationSelectorStateMachine_Factory_Impl.create(userVerificationSelectorStateMachineProvider);
      // The process view model factory is built from the process state machine factory plus the
      // parent's analytics controller and analytics info storage.
      this.userVerificationProcessViewModelProvider = UserVerificationProcessViewModel_Factory.create(factoryProvider3, diComponent.provAnalyticsControllerProvider, diComponent.provideAnalyticsInfoStorageProvider);
      this.factoryProvider4 = UserVerificationProcessViewModel_Factory_Impl.create(userVerificationProcessViewModelProvider);
      // The selector view model additionally reads the parent's feature flag repository.
      this.userVerificationSelectorViewModelProvider = UserVerificationSelectorViewModel_Factory.create(factoryProvider, diComponent.featureFlagRepositoryProvider, diComponent.provAnalyticsControllerProvider);
      this.factoryProvider2 = UserVerificationSelectorViewModel_Factory_Impl.create(userVerificationSelectorViewModelProvider);
    }

    @Override
    public void inject(UserVerificationSelectorFragment userVerificationSelectorFragment) {
      injectUserVerificationSelectorFragment(userVerificationSelectorFragment);
    }

    @Override
    public void inject(UserVerificationProcessFragment userVerificationProcessFragment) {
      injectUserVerificationProcessFragment(userVerificationProcessFragment);
    }

    private UserVerificationSelectorFragment injectUserVerificationSelectorFragment(
        UserVerificationSelectorFragment instance) {
      // Each injection calls get() on the factory provider and stores the result in the fragment.
      UserVerificationSelectorFragment_MembersInjector.injectFactory(instance, factoryProvider2.get());
      return instance;
    }

    private UserVerificationProcessFragment injectUserVerificationProcessFragment(
        UserVerificationProcessFragment instance) {
      // Same as the selector fragment, using the process view model factory.
      UserVerificationProcessFragment_MembersInjector.injectFactory(instance, factoryProvider4.get());
      return instance;
    }
  }

  /**
   * Component for the email and phone number registration steps. It builds a two-entry
   * class-to-provider map of their view models.
   */
  private static final class RegistrationComponentImpl implements RegistrationComponent {
    private final RegistrationComponentImpl registrationComponentImpl = this;

    private final DaggerDiComponent diComponent;

    private Provider<DeviceHelper2> deviceHelper2Provider;

    private Provider<HintManager> provideHintManagerProvider;

    private Provider<UserRegistrationApi> provideRegistrationApiProvider;

    private Provider<UserRegistrationUseCase> provideRegistrationUseCaseProvider;

    private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

    private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

    private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

    private Provider<RegistrationInputEmailActionProcessor> registrationInputEmailActionProcessorProvider;

    private Provider<RegistrationInputEmailViewStateReducer> registrationInputEmailViewStateReducerProvider;

    /**
     * Held as the concrete factory class, like the state machine factories in the verification
     * component.
     */
    private RegistrationInputEmailStateMachine_Factory registrationInputEmailStateMachineProvider;

    private Provider<RegistrationInputPhoneNumberActionProcessor> registrationInputPhoneNumberActionProcessorProvider;

    private Provider<RegistrationInputPhoneNumberViewStateReducer> registrationInputPhoneNumberViewStateReducerProvider;

    /**
     * Phone number state machine factory. factoryProvider2 below is the email one.
     */
    private Provider<RegistrationInputPhoneNumberStateMachine.Factory> factoryProvider;

    private Provider<RegistrationInputEmailStateMachine.Factory> factoryProvider2;

    private RegistrationInputPhoneNumberStateMachine_Factory registrationInputPhoneNumberStateMachineProvider;

    private Provider<RegistrationInputEmailViewModel> registrationInputEmailViewModelProvider;

    private Provider<RegistrationInputPhoneNumberViewModel> registrationInputPhoneNumberViewModelProvider;

    private RegistrationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      // Runs before the object is returned, so the providers that the view model map reads are
      // meant to be in place by the time anything uses it.
      initialize();

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // A MapBuilder sized for exactly two entries, keyed by view model class, with raw casts so
      // each typed provider fits Provider<ViewModel>. The map is rebuilt on each call but holds
      // the same provider objects.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(RegistrationInputPhoneNumberViewModel.class, (Provider) registrationInputPhoneNumberViewModelProvider).put(RegistrationInputEmailViewModel.class, (Provider) registrationInputEmailViewModelProvider).build();
    }

  }
}
