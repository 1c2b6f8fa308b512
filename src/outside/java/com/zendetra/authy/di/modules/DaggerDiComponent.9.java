/*
 * Holds a dependency graph whose Builder collects module instances, and whose nested factories
 * create child components that read the parent's providers through a back-reference. The
 * registration child builds a chain from a network provider and the context through API, data
 * sources, repository and use case. From there it builds per-screen action processors, view-state
 * reducers, state-machine factories and ViewModels, then fills fields on the phone-number and
 * email fragments. The country-selector child does the same from a local countries data source for
 * one dialog. Each child runs initialize() in its constructor, so its provider fields are set
 * before any inject call reads them.
 */
package com.zendetra.authy.di.modules;

import androidx.lifecycle.ViewModel;
import com.zendetra.authy.FeatureFlagComponent;
import com.zendetra.authy.FeatureFlagModule;
import com.zendetra.authy.api.apis.UserRegistrationApi;
import com.zendetra.authy.apps.config.di.ConfigModule;
import com.zendetra.authy.base_mvi.di.ViewModelFactory;
import com.zendetra.authy.data.countries.repository.CountriesRepository;
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource;
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource;
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.domain.config.di.InHouseConfigModule;
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase;
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase;
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesLocalDataSourceFactory;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesRepositoryFactory;
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule_ProvideCountriesUseCaseFactory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine_Factory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel_Factory;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer;
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer_Factory;
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor;
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor_Factory;
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment;
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment_MembersInjector;
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetComponent;
import com.zendetra.authy.presentation.settings.di.SettingsComponent;
import com.zendetra.authy.presentation.token.di.TokenComponent;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideRegistrationApiFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule_ProvideUserRepositoryFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideHintManagerFactory;
import com.zendetra.authy.presentation.user.registration.di.RegistrationModule_ProvideRegistrationUseCaseFactory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor;
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor_Factory;
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment;
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment_MembersInjector;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberStateMachine_Factory_Impl;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer;
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor;
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor_Factory;
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment;
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment_MembersInjector;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationComponent;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent;
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent;
import com.zendetra.authy.scannerV2.di.QRReaderComponent;
import com.zendetra.authy.scannerV2.di.QRReaderModule;
import com.zendetra.authy.user.di.UserModule;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.DeviceHelper2_Factory;
import com.zendetra.authy.util.HintManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root component implementing DiComponent; the final module fields hold module instances that are
 * assigned once and then only read.
 */
public final class DaggerDiComponent implements DiComponent {
  /**
   * Back-reference passed into every child factory and child implementation, so that code can
   * reach parent providers such as providesContextProvider and parent methods such as
   * featureFlagRepository().
   */
  private final DaggerDiComponent diComponent = this;

  /**
   * Root-level registration provider; the registration child declares and assigns its own fields
   * of the same names, and its initialize reads none of these four root fields.
   */
  private Provider<UserRegistrationApi> provideRegistrationApiProvider;

  private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

  private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

  private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

  private final UserModule userModule;

  private final AndroidModule androidModule;

  private final ModelsModule modelsModule;

  private final DispatcherModule dispatcherModule;

  private final ConfigModule configModule;

  private final AnalyticsModule analyticsModule;

  private final SecurityModule securityModule;

  /**
   * Each setter rejects a null module with a NullPointerException from Preconditions.checkNotNull
   * and returns this same builder, so calls chain; calling a setter twice keeps only the last
   * module passed.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private FeatureFlagModule featureFlagModule;

    private BusModule busModule;

    private ModelsModule modelsModule;

    private ApiModule apiModule;

    private TokensModule tokensModule;

    private GsonModule gsonModule;

    private PushAuthenticationModule pushAuthenticationModule;

    private ConfigModule configModule;

    private DispatcherModule dispatcherModule;

    private AnalyticsModule analyticsModule;

    private SecurityModule securityModule;

    private UserModule userModule;

    /**
     * Private, so only code inside DaggerDiComponent can create a Builder.
     */
    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder modelsModule(ModelsModule modelsModule) {
      this.modelsModule = Preconditions.checkNotNull(modelsModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder tokensModule(TokensModule tokensModule) {
      this.tokensModule = Preconditions.checkNotNull(tokensModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder pushAuthenticationModule(PushAuthenticationModule pushAuthenticationModule) {
      this.pushAuthenticationModule = Preconditions.checkNotNull(pushAuthenticationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder dispatcherModule(DispatcherModule dispatcherModule) {
      this.dispatcherModule = Preconditions.checkNotNull(dispatcherModule);
      return this;
    }

    /**
     * Kept for callers that still pass this module: the argument is null-checked and then dropped,
     * so it changes nothing in the graph apart from throwing on null.
     */
    @Deprecated
    public Builder inHouseConfigModule(InHouseConfigModule inHouseConfigModule) {
      Preconditions.checkNotNull(inHouseConfigModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * Each create() builds a brand-new SettingsComponentImpl, so two calls give two children that
   * share the parent's providers but not each other's state.
   */
  private static final class SettingsComponentFactory implements SettingsComponent.Factory {
    private final DaggerDiComponent diComponent;

    private SettingsComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public SettingsComponent create() {
      return new SettingsComponentImpl(diComponent);
    }
  }

  /**
   * Same pattern as the settings factory: the parent is stored once and a fresh TokenComponentImpl
   * is made on every create().
   */
  private static final class TokenComponentFactory implements TokenComponent.Factory {
    private final DaggerDiComponent diComponent;

    private TokenComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public TokenComponent create() {
      return new TokenComponentImpl(diComponent);
    }
  }

  private static final class NotificationTargetComponentFactory implements NotificationTargetComponent.Factory {
    private final DaggerDiComponent diComponent;

    private NotificationTargetComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public NotificationTargetComponent create() {
      return new NotificationTargetComponentImpl(diComponent);
    }
  }

  private static final class AuthenticatedEmailValidationComponentFactory
      implements AuthenticatedEmailValidationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private AuthenticatedEmailValidationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public AuthenticatedEmailValidationComponent create() {
      return new AuthenticatedEmailValidationComponentImpl(diComponent);
    }
  }

  private static final class EmailValidationComponentFactory implements EmailValidationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private EmailValidationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public EmailValidationComponent create() {
      return new EmailValidationComponentImpl(diComponent);
    }
  }

  /**
   * Unlike the other factories, this one also needs a module instance for the child.
   */
  private static final class QRReaderComponentFactory implements QRReaderComponent.Factory {
    private final DaggerDiComponent diComponent;

    private QRReaderComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public QRReaderComponent create() {
      // A new QRReaderModule is made on every create(), so any state held by that module belongs
      // to one QR reader child only.
      return new QRReaderComponentImpl(diComponent, new QRReaderModule());
    }
  }

  private static final class FeatureFlagComponentFactory implements FeatureFlagComponent.Factory {
    private final DaggerDiComponent diComponent;

    private FeatureFlagComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public FeatureFlagComponent create() {
      return new FeatureFlagComponentImpl(diComponent);
    }
  }

  private static final class UserVerificationComponentFactory implements UserVerificationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private UserVerificationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public UserVerificationComponent create() {
      return new UserVerificationComponentImpl(diComponent);
    }
  }

  /**
   * Each create() gives a new RegistrationComponentImpl with its own memoized HintManager, use
   * case and ViewModels; fragments injected through different children do not share those objects.
   */
  private static final class RegistrationComponentFactory implements RegistrationComponent.Factory {
    private final DaggerDiComponent diComponent;

    private RegistrationComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public RegistrationComponent create() {
      return new RegistrationComponentImpl(diComponent);
    }
  }

  private static final class CountrySelectorComponentFactory implements CountrySelectorComponent.Factory {
    private final DaggerDiComponent diComponent;

    private CountrySelectorComponentFactory(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
    }

    @Override
    public CountrySelectorComponent create() {
      return new CountrySelectorComponentImpl(diComponent);
    }
  }

  /**
   * Registration child: initialize() assigns every provider field in dependency order, and the two
   * inject methods fill the phone-number and email fragments from those fields and from the
   * parent.
   */
  private static final class RegistrationComponentImpl implements RegistrationComponent {
    private final DaggerDiComponent diComponent;

    /**
     * Wrapped in DoubleCheck below, so both fragments injected by this child receive the same
     * HintManager.
     */
    private Provider<HintManager> provideHintManagerProvider;

    private Provider<UserRegistrationApi> provideRegistrationApiProvider;

    private Provider<SignUpRegistrationLocalDataSource> provideSignUpRegistrationLocalDataSourceProvider;

    private Provider<UserRegistrationNetworkDataSource> provideUserNetworkDataSourceProvider;

    private Provider<UserRegistrationRepository> provideUserRepositoryProvider;

    private Provider<DeviceHelper2> deviceHelper2Provider;

    private Provider<UserRegistrationUseCase> provideRegistrationUseCaseProvider;

    private Provider<RegistrationInputPhoneNumberActionProcessor> registrationInputPhoneNumberActionProcessorProvider;

    private Provider<RegistrationInputPhoneNumberViewStateReducer> registrationInputPhoneNumberViewStateReducerProvider;

    /**
     * Stored as the concrete state-machine factory class, not a Provider, because
     * RegistrationInputPhoneNumberStateMachine_Factory_Impl.create takes that class.
     */
    private RegistrationInputPhoneNumberStateMachine_Factory registrationInputPhoneNumberStateMachineProvider;

    /**
     * Factory for the phone-number state machine; factoryProvider2 is the matching one for the
     * email screen.
     */
    private Provider<RegistrationInputPhoneNumberStateMachine.Factory> factoryProvider;

    private Provider<RegistrationInputPhoneNumberViewModel> registrationInputPhoneNumberViewModelProvider;

    private Provider<RegistrationInputEmailActionProcessor> registrationInputEmailActionProcessorProvider;

    private Provider<RegistrationInputEmailViewStateReducer> registrationInputEmailViewStateReducerProvider;

    private RegistrationInputEmailStateMachine_Factory registrationInputEmailStateMachineProvider;

    private Provider<RegistrationInputEmailStateMachine.Factory> factoryProvider2;

    private Provider<RegistrationInputEmailViewModel> registrationInputEmailViewModelProvider;

    /**
     * initialize() must run here, before the object is returned, because inject and
     * viewModelFactory dereference the provider fields it assigns.
     */
    private RegistrationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    /**
     * A new ViewModelFactory is built for every injection, but the map's providers are
     * DoubleCheck-wrapped, so each factory hands out the same ViewModel instances for this child.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Initial capacity 2 matches the two entries added. The raw Provider casts are needed
      // because Provider of a ViewModel subtype is not assignable to Provider<ViewModel> under
      // Java's invariant generics.
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>(2);
      map.put(RegistrationInputPhoneNumberViewModel.class, (Provider) registrationInputPhoneNumberViewModelProvider);
      map.put(RegistrationInputEmailViewModel.class, (Provider) registrationInputEmailViewModelProvider);
      // Wrapped so that ViewModelFactory cannot add or remove bindings; a put on the returned map
      // throws UnsupportedOperationException.
      return Collections.unmodifiableMap(map);
    }

    private void initialize() {
      // DoubleCheck.provider memoizes: the first get() runs the module method and later get()
      // calls return that same HintManager for this child.
      this.provideHintManagerProvider = DoubleCheck.provider(RegistrationModule_ProvideHintManagerFactory.create());
      // Unscoped, like the next four providers: every get() on them runs the module or constructor
      // again rather than reusing an earlier result.
      this.provideRegistrationApiProvider = RegistrationAuthenticationModule_ProvideRegistrationApiFactory.create(diComponent.provideRegistrationRetrofitProvider);
      this.provideUserNetworkDataSourceProvider = RegistrationAuthenticationModule_ProvideUserNetworkDataSourceFactory.create(provideRegistrationApiProvider);
      this.provideSignUpRegistrationLocalDataSourceProvider = RegistrationAuthenticationModule_ProvideSignUpRegistrationLocalDataSourceFactory.create(diComponent.providesContextProvider);
      // The repository combines the network source, the sign-up local source and the parent's
      // analytics info storage.
      this.provideUserRepositoryProvider = RegistrationAuthenticationModule_ProvideUserRepositoryFactory.create(provideUserNetworkDataSourceProvider, provideSignUpRegistrationLocalDataSourceProvider, diComponent.provideAnalyticsInfoStorageProvider);
      this.deviceHelper2Provider = DeviceHelper2_Factory.create(diComponent.providesContextProvider);
      // The use case is memoized, so the unscoped repository and DeviceHelper2 providers are asked
      // for a value only when the use case is first built, giving one repository per child along
      // this path.
      this.provideRegistrationUseCaseProvider = DoubleCheck.provider(RegistrationModule_ProvideRegistrationUseCaseFactory.create(provideUserRepositoryProvider, deviceHelper2Provider));
      this.registrationInputPhoneNumberActionProcessorProvider = DoubleCheck.provider(RegistrationInputPhoneNumberActionProcessor_Factory.create(diComponent.providesContextProvider, provideRegistrationUseCaseProvider));
      this.registrationInputPhoneNumberViewStateReducerProvider = DoubleCheck.provider(RegistrationInputPhoneNumberViewStateReducer_Factory.create());
      // Not wrapped in DoubleCheck; the raw casts let the memoized typed providers be passed where
      // the generated factory expects a differently typed Provider.
      this.registrationInputPhoneNumberStateMachineProvider = RegistrationInputPhoneNumberStateMachine_Factory.create((Provider) registrationInputPhoneNumberActionProcessorProvider, (Provider) registrationInputPhoneNumberViewStateReducerProvider);
      // Factory_Impl adapts the generated state-machine factory to the
      // RegistrationInputPhoneNumberStateMachine.Factory interface that the ViewModel depends on.
      this.factoryProvider = RegistrationInputPhoneNumberStateMachine_Factory_Impl.create(registrationInputPhoneNumberStateMachineProvider);
      // Memoized, so every ViewModelFactory from this child returns the same phone-number
      // ViewModel; it also receives the parent's analytics controller and analytics info storage.
      this.registrationInputPhoneNumberViewModelProvider = DoubleCheck.provider(RegistrationInputPhoneNumberViewModel_Factory.create(factoryProvider, diComponent.provAnalyticsControllerProvider, diComponent.provideAnalyticsInfoStorageProvider));
      this.registrationInputEmailActionProcessorProvider = DoubleCheck.provider(RegistrationInputEmailActionProcessor_Factory.create(diComponent.providesContextProvider, provideRegistrationUseCaseProvider));
      this.registrationInputEmailViewStateReducerProvider = DoubleCheck.provider(RegistrationInputEmailViewStateReducer_Factory.create());
      this.registrationInputEmailStateMachineProvider = RegistrationInputEmailStateMachine_Factory.create((Provider) registrationInputEmailActionProcessorProvider, (Provider) registrationInputEmailViewStateReducerProvider);
      this.factoryProvider2 = RegistrationInputEmailStateMachine_Factory_Impl.create(registrationInputEmailStateMachineProvider);
      // The email ViewModel takes the parent's providesFirebaseAnalyticsProvider as its third
      // dependency, where the phone-number ViewModel takes the analytics info storage.
      this.registrationInputEmailViewModelProvider = DoubleCheck.provider(RegistrationInputEmailViewModel_Factory.create(factoryProvider2, diComponent.provAnalyticsControllerProvider, diComponent.providesFirebaseAnalyticsProvider));
    }

    /**
     * Public entry point from DiComponent's child interface; it only delegates, and the helper's
     * returned instance is ignored here.
     */
    @Override
    public void inject(RegistrationInputPhoneNumberFragment registrationInputPhoneNumberFragment) {
      injectRegistrationInputPhoneNumberFragment(registrationInputPhoneNumberFragment);
    }

    @Override
    public void inject(RegistrationInputEmailFragment registrationInputEmailFragment) {
      injectRegistrationInputEmailFragment(registrationInputEmailFragment);
    }

    /**
     * Sets three fields through the generated members injector: the shared HintManager, a new
     * ViewModelFactory, and a feature-flag test fetcher.
     */
    private RegistrationInputPhoneNumberFragment injectRegistrationInputPhoneNumberFragment(RegistrationInputPhoneNumberFragment instance) {
      RegistrationInputPhoneNumberFragment_MembersInjector.injectHintManager(instance, provideHintManagerProvider.get());
      RegistrationInputPhoneNumberFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      // featureFlagTestFetcher() is called on the parent during each injection, not cached in this
      // child.
      RegistrationInputPhoneNumberFragment_MembersInjector.injectFeatureFlagTestFetcher(instance, diComponent.featureFlagTestFetcher());
      return instance;
    }

    /**
     * Same as the phone-number injection except for the third field, which is a feature-flag
     * repository.
     */
    private RegistrationInputEmailFragment injectRegistrationInputEmailFragment(RegistrationInputEmailFragment instance) {
      RegistrationInputEmailFragment_MembersInjector.injectHintManager(instance, provideHintManagerProvider.get());
      RegistrationInputEmailFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      // The email fragment gets the parent's featureFlagRepository() result, while the
      // phone-number fragment gets a test fetcher.
      RegistrationInputEmailFragment_MembersInjector.injectFeatureFlagRepository(instance, diComponent.featureFlagRepository());
      return instance;
    }
  }

  /**
   * Country-selector child: a single-screen version of the registration wiring that injects only a
   * ViewModelFactory into CountrySelectorDialogFragment.
   */
  private static final class CountrySelectorComponentImpl implements CountrySelectorComponent {
    private final DaggerDiComponent diComponent;

    private final CountrySelectorComponentImpl countrySelectorComponentImpl = this;

    private Provider<CountriesLocalDataSource> provideCountriesLocalDataSourceProvider;

    private Provider<CountriesRepository> provideCountriesRepositoryProvider;

    private Provider<CountriesUseCase> provideCountriesUseCaseProvider;

    private Provider<CountrySelectorActionProcessor> countrySelectorActionProcessorProvider;

    private Provider<CountrySelectorViewStateReducer> countrySelectorViewStateReducerProvider;

    private CountrySelectorStateMachine_Factory countrySelectorStateMachineProvider;

    private Provider<CountrySelectorStateMachine.Factory> factoryProvider;

    private Provider<CountrySelectorViewModel> countrySelectorViewModelProvider;

    private Provider<ViewModel> getCountrySelectorViewModelProvider;

    /**
     * As in the registration child, initialize() must finish before viewModelFactory() or inject
     * can be used.
     */
    private CountrySelectorComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Every step from the local data source through the reducer is memoized, so one child holds
     * exactly one data source, repository, use case, processor and reducer; the order again
     * follows each provider's inputs.
     */
    private void initialize() {
      this.provideCountriesLocalDataSourceProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesLocalDataSourceFactory.create());
      this.provideCountriesRepositoryProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesRepositoryFactory.create(provideCountriesLocalDataSourceProvider));
      this.provideCountriesUseCaseProvider = DoubleCheck.provider(CountrySelectorModule_ProvideCountriesUseCaseFactory.create(provideCountriesRepositoryProvider));
      this.countrySelectorActionProcessorProvider = DoubleCheck.provider(CountrySelectorActionProcessor_Factory.create(provideCountriesUseCaseProvider));
      this.countrySelectorViewStateReducerProvider = DoubleCheck.provider(CountrySelectorViewStateReducer_Factory.create());
      // The raw casts pass the memoized processor and reducer providers to the generated factory,
      // which expects differently typed Providers.
      this.countrySelectorStateMachineProvider = CountrySelectorStateMachine_Factory.create((Provider) countrySelectorActionProcessorProvider, (Provider) countrySelectorViewStateReducerProvider);
      this.factoryProvider = CountrySelectorStateMachine_Factory_Impl.create(countrySelectorStateMachineProvider);
      // The ViewModel provider itself is unscoped; the next line adds the memoization, so the map
      // never exposes the unscoped one.
      this.countrySelectorViewModelProvider = CountrySelectorViewModel_Factory.create(factoryProvider);
      // Wrapping here both memoizes the ViewModel per child and, through the raw cast, gives it
      // the Provider<ViewModel> type that the map needs.
      this.getCountrySelectorViewModelProvider = DoubleCheck.provider((Provider) countrySelectorViewModelProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // singletonMap holds exactly one entry and cannot be changed, so this factory only knows
      // CountrySelectorViewModel.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CountrySelectorViewModel.class, getCountrySelectorViewModelProvider);
    }

    @Override
    public void inject(CountrySelectorDialogFragment countrySelectorDialogFragment) {
      injectCountrySelectorDialogFragment(countrySelectorDialogFragment);
    }

    /**
     * Only the ViewModelFactory is injected; a new factory is built on each call but it serves the
     * same memoized CountrySelectorViewModel.
     */
    private CountrySelectorDialogFragment injectCountrySelectorDialogFragment(CountrySelectorDialogFragment instance) {
      CountrySelectorDialogFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }
}
