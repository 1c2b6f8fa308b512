/*
 * Builds the dependency graphs for five injection targets, each held in a private nested child
 * class that keeps a reference to this outer component. Each child constructor runs initialize.
 * That method wires a chain of memoized providers, mixing the parent's shared providers with
 * screen-specific ones, and the chain ends in one ViewModel provider. Calls to inject then fill an
 * activity or fragment's fields from those providers and hand it a ViewModelFactory keyed by that
 * single ViewModel class. Cached values live per child instance, so two children never share an
 * AppUpdateUseCase or ViewModel built here.
 */
package com.zendetra.authy.di.modules;

import androidx.lifecycle.ViewModel;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.TokensActivity_MembersInjector;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.activities.settings.SettingsActivity_MembersInjector;
import com.zendetra.authy.api.apis.AuthenticatedEmailValidationApi;
import com.zendetra.authy.api.apis.EmailValidationApi;
import com.zendetra.authy.app_update.AppUpdateProvider;
import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.authy.base_mvi.di.ViewModelFactory;
import com.zendetra.authy.data.network_time.CurrentTimeProvider;
import com.zendetra.authy.data.user.info.UserInfoApi;
import com.zendetra.authy.data.user.info.repository.UserInfoRepository;
import com.zendetra.authy.data.user.verification.datasource.AuthenticatedEmailValidationNetworkDataSource;
import com.zendetra.authy.data.user.verification.datasource.EmailValidationNetworkDataSource;
import com.zendetra.authy.data.user.verification.repository.AuthenticatedEmailValidationRepository;
import com.zendetra.authy.data.user.verification.repository.EmailValidationRepository;
import com.zendetra.authy.domain.user.verification.use_case.AuthenticatedEmailValidationUseCase;
import com.zendetra.authy.domain.user.verification.use_case.EmailValidationUseCase;
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetComponent;
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity;
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity_MembersInjector;
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetViewModel;
import com.zendetra.authy.presentation.push_notification.ui.NotificationTargetViewModel_Factory;
import com.zendetra.authy.presentation.settings.SettingsViewModel;
import com.zendetra.authy.presentation.settings.SettingsViewModel_Factory;
import com.zendetra.authy.presentation.settings.di.SettingsComponent;
import com.zendetra.authy.presentation.settings.di.SettingsPresentationModule_ProvideAppUpdateProviderFactory;
import com.zendetra.authy.presentation.settings.di.SettingsPresentationModule_ProvideAppUpdateUseCaseFactory;
import com.zendetra.authy.presentation.token.EmailValidationReminderUseCase;
import com.zendetra.authy.presentation.token.TokensViewModel;
import com.zendetra.authy.presentation.token.TokensViewModel_Factory;
import com.zendetra.authy.presentation.token.di.TokenComponent;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideAppUpdateManagerFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideAppUpdateProviderFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideAppUpdateUseCaseFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideCurrentTimeProviderFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideUserInfoApiFactory;
import com.zendetra.authy.presentation.token.di.TokensPresentationModule_ProvideUserInfoRepositoryFactory;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationComponent;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui.AuthenticatedEmailValidationFragment;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui.AuthenticatedEmailValidationFragment_MembersInjector;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewModel;
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel.AuthEmailValidationViewModel_Factory;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationModule_ProvideEmailValidationApiFactory;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationModule_ProvideEmailValidationRepositoryFactory;
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationModule_ProvideEmailValidationUseCaseFactory;
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewModel;
import com.zendetra.authy.presentation.user.validate_email.mvvm.EmailValidationViewModel_Factory;
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment;
import com.zendetra.authy.util.Countdown_Factory;
import com.zendetra.authy.util.DeviceHelper2;
import com.zendetra.authy.util.PushTokenRegister;
import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Outer component whose provider fields and helper methods the nested children read directly. Each
 * child reads them during its own construction, so those fields must already be assigned before
 * any child is created.
 */
public final class DaggerDiComponent implements DiComponent {
  private final DaggerDiComponent diComponent = this;

  /**
   * Child graph for SettingsActivity. Its SettingsViewModel depends on an app-update use case
   * built from the parent's context and feature flag providers, cached here separately from the
   * copy built by the token child.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final DaggerDiComponent diComponent;

    /**
     * Assigned once in initialize and never replaced. Each is a DoubleCheck wrapper, so the first
     * get builds the value and every later get returns that same instance.
     */
    private Provider<AppUpdateProvider> provideAppUpdateProvider;

    private Provider<AppUpdateUseCase> provideAppUpdateUseCaseProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * initialize must run after diComponent is stored, because every provider it builds reads
     * parent fields through that reference.
     */
    private SettingsComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    /**
     * Holds exactly one entry. The raw Provider cast is needed because Provider<SettingsViewModel>
     * is not a Provider<ViewModel> under Java's invariant generics, although the value it yields
     * is a ViewModel.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SettingsViewModel.class, (Provider) settingsViewModelProvider);
    }

    /**
     * A new factory is made on each call, but all of them share the same cached provider, so every
     * factory yields the same SettingsViewModel for the lifetime of this child.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize() {
      this.provideAppUpdateProvider = DoubleCheck.provider(SettingsPresentationModule_ProvideAppUpdateProviderFactory.create(diComponent.providesContextProvider));

      this.provideAppUpdateUseCaseProvider = DoubleCheck.provider(SettingsPresentationModule_ProvideAppUpdateUseCaseFactory.create(provideAppUpdateProvider, diComponent.featureFlagRepositoryProvider));

      this.settingsViewModelProvider = DoubleCheck.provider(SettingsViewModel_Factory.create(provideAppUpdateUseCaseProvider, diComponent.provAnalyticsControllerProvider));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    /**
     * Every dependency is resolved eagerly with get, in this order. If any provider throws, the
     * later fields, including the ViewModelFactory, are left unset and the exception reaches the
     * caller of inject.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectDevicesStorage(instance, diComponent.providesDevicesCollectionProvider.get());
      SettingsActivity_MembersInjector.injectUserInfoStorage(instance, diComponent.providesUserInfoStorageProvider.get());
      SettingsActivity_MembersInjector.injectUserIdStorage(instance, diComponent.providesUserIdProvider.get());
      SettingsActivity_MembersInjector.injectUsersApi(instance, diComponent.providesAccountApiProvider.get());
      SettingsActivity_MembersInjector.injectPushNotificationIntentProcessor(instance, diComponent.providePushNotificationIntentProcessorProvider.get());
      SettingsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Child graph for NotificationTargetDefaultActivity. It has only one screen-specific provider,
   * the ViewModel, and everything else comes straight from the parent.
   */
  private static final class NotificationTargetComponentImpl implements NotificationTargetComponent {
    private final DaggerDiComponent diComponent;

    private final NotificationTargetComponentImpl notificationTargetComponentImpl = this;

    private Provider<NotificationTargetViewModel> notificationTargetViewModelProvider;

    private NotificationTargetComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NotificationTargetViewModel.class, (Provider) notificationTargetViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize() {
      // The parent's providers are passed as Provider objects, not resolved values. The master
      // app, user id and devices API are therefore fetched only when the ViewModel is first built,
      // and the DoubleCheck wrapper ensures that happens once per child.
      this.notificationTargetViewModelProvider = DoubleCheck.provider(NotificationTargetViewModel_Factory.create(diComponent.provideMasterAppProvider, diComponent.providesUserIdProvider, diComponent.providesDevicesApiProvider));
    }

    @Override
    public void inject(NotificationTargetDefaultActivity notificationTargetDefaultActivity) {
      injectNotificationTargetDefaultActivity(notificationTargetDefaultActivity);
    }

    /**
     * Of the two fields, only the push notification processor is resolved here. The ViewModel
     * itself is not built until the factory is asked for it.
     */
    private NotificationTargetDefaultActivity injectNotificationTargetDefaultActivity(NotificationTargetDefaultActivity instance) {
      NotificationTargetDefaultActivity_MembersInjector.injectPushNotificationIntentProcessor(instance, diComponent.providePushNotificationIntentProcessorProvider.get());
      NotificationTargetDefaultActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Child graph for TokensActivity, the largest one. It builds its own user-info API chain, email
   * reminder use case and app-update chain, and injects two dozen fields, most of them taken from
   * the parent.
   */
  private static final class TokenComponentImpl implements TokenComponent {
    private final DaggerDiComponent diComponent;

    private final TokenComponentImpl tokenComponentImpl = this;

    private Provider<UserInfoApi> provideUserInfoApiProvider;

    private Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

    private Provider<CurrentTimeProvider> provideCurrentTimeProvider;

    private Provider<EmailValidationReminderUseCase> provideEmailValidationReminderUseCaseProvider;

    private Provider<AppUpdateManager> provideAppUpdateManagerProvider;

    private Provider<AppUpdateProvider> provideAppUpdateProvider;

    private Provider<AppUpdateUseCase> provideAppUpdateUseCaseProvider;

    private Provider<TokensViewModel> tokensViewModelProvider;

    private TokenComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    /**
     * Not cached: every call constructs a new PushTokenRegister from the current values of five
     * parent providers. Whether those values are shared depends on how the parent wraps them.
     */
    private PushTokenRegister pushTokenRegister() {
      return new PushTokenRegister(diComponent.providesDeviceIdProvider.get(), diComponent.providesUserIdProvider.get(), diComponent.providePushTokenStorageProvider.get(), diComponent.providesDevicesApiProvider.get(), diComponent.providesFirebaseManagerProvider.get());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TokensViewModel.class, (Provider) tokensViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Also uncached. The context comes from a direct static call on the parent's android module
     * instance rather than through providesContextProvider.
     */
    private DeviceHelper2 deviceHelper2() {
      return new DeviceHelper2(AndroidModule_ProvidesContextFactory.providesContext(diComponent.androidModule));
    }

    /**
     * Seven of these providers form chains. The ViewModel at the end needs the reminder use case,
     * which needs the repository, which needs the API, so the assignments must stay in this
     * dependency order.
     */
    private void initialize() {
      this.provideUserInfoApiProvider = DoubleCheck.provider(TokensPresentationModule_ProvideUserInfoApiFactory.create(diComponent.providesContextProvider, diComponent.providesOkHttpClientProvider));

      this.provideUserInfoRepositoryProvider = DoubleCheck.provider(TokensPresentationModule_ProvideUserInfoRepositoryFactory.create(provideUserInfoApiProvider));

      // This factory takes no inputs; DoubleCheck still makes it produce a single
      // CurrentTimeProvider per child.
      this.provideCurrentTimeProvider = DoubleCheck.provider(TokensPresentationModule_ProvideCurrentTimeProviderFactory.create());

      // Mixes local providers (repository, time) with parent ones (reminder storage, user id). All
      // four are captured as providers and resolved when the use case is first requested.
      this.provideEmailValidationReminderUseCaseProvider = DoubleCheck.provider(TokensPresentationModule_ProvideEmailValidationReminderUseCaseFactory.create(provideUserInfoRepositoryProvider, diComponent.provideEmailValidationReminderStorageProvider, diComponent.providesUserIdProvider, provideCurrentTimeProvider));

      // Unlike the settings child, which builds AppUpdateProvider straight from the context, this
      // child goes through an AppUpdateManager first. The three-step chain ends in a use case
      // separate from the settings one.
      this.provideAppUpdateManagerProvider = DoubleCheck.provider(TokensPresentationModule_ProvideAppUpdateManagerFactory.create(diComponent.providesContextProvider));

      this.provideAppUpdateProvider = DoubleCheck.provider(TokensPresentationModule_ProvideAppUpdateProviderFactory.create(provideAppUpdateManagerProvider));

      this.provideAppUpdateUseCaseProvider = DoubleCheck.provider(TokensPresentationModule_ProvideAppUpdateUseCaseFactory.create(provideAppUpdateProvider, diComponent.featureFlagRepositoryProvider));

      // The feature flag and analytics providers are taken from the parent, while the email
      // reminder and app-update use cases are this child's cached instances.
      this.tokensViewModelProvider = DoubleCheck.provider(TokensViewModel_Factory.create(provideEmailValidationReminderUseCaseProvider, diComponent.featureFlagRepositoryProvider, diComponent.provAnalyticsControllerProvider, provideAppUpdateUseCaseProvider));
    }

    @Override
    public void inject(TokensActivity tokensActivity) {
      injectTokensActivity(tokensActivity);
    }

    /**
     * Field injection runs strictly in this order, and most values are resolved immediately with
     * get. A failure in any get stops injection partway.
     */
    private TokensActivity injectTokensActivity(TokensActivity instance) {
      TokensActivity_MembersInjector.injectBus(instance, diComponent.provideEventBusProvider.get());
      TokensActivity_MembersInjector.injectPasswordTimestampProvider(instance, diComponent.providesPasswordTimeStampStorageProvider.get());
      TokensActivity_MembersInjector.injectBackupManager(instance, diComponent.providesAuthenticatorPasswordManagerProvider.get());
      TokensActivity_MembersInjector.injectUserIdStorage(instance, diComponent.providesUserIdProvider.get());
      TokensActivity_MembersInjector.injectUserInfoStorage(instance, diComponent.providesUserInfoStorageProvider.get());
      TokensActivity_MembersInjector.injectPushTokenRegister(instance, pushTokenRegister());
      TokensActivity_MembersInjector.injectSyncPasswordStorage(instance, diComponent.providesSyncPasswordStorageProvider.get());
      TokensActivity_MembersInjector.injectAppSettingsStorage(instance, diComponent.providesAppSettingsStorageProvider.get());
      // DoubleCheck.lazy defers the get until the activity first calls it, then caches the result
      // inside that Lazy. The registration API on the next line is handled the same way.
      TokensActivity_MembersInjector.injectDeviceIdProvider(instance, DoubleCheck.lazy(diComponent.providesDeviceIdProvider));
      TokensActivity_MembersInjector.injectRegistrationApi(instance, DoubleCheck.lazy(diComponent.providesRegistrationApiProvider));
      TokensActivity_MembersInjector.injectAnalyticsController(instance, diComponent.provAnalyticsControllerProvider.get());
      TokensActivity_MembersInjector.injectOtBridge(instance, diComponent.providesOTBridgeProvider.get());
      TokensActivity_MembersInjector.injectLockManager(instance, diComponent.providesLockManagerProvider.get());
      TokensActivity_MembersInjector.injectIntentHelper(instance, diComponent.intentHelper());
      TokensActivity_MembersInjector.injectTxManager(instance, diComponent.providesAccountsCollectionProvider.get());
      TokensActivity_MembersInjector.injectConfigLoader(instance, diComponent.configLoader());
      TokensActivity_MembersInjector.injectBackupKeyEnrollment(instance, diComponent.backupKeyEnrollment());
      TokensActivity_MembersInjector.injectUserPreferencesRepository(instance, diComponent.userPreferencesRepositoryContract());
      TokensActivity_MembersInjector.injectAppsWorker(instance, diComponent.appsWorker());
      // The factory's only key is TokensViewModel, backed by the cached tokensViewModelProvider
      // built in initialize.
      TokensActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      TokensActivity_MembersInjector.injectDeviceHelper(instance, deviceHelper2());
      TokensActivity_MembersInjector.injectTokensCollection(instance, diComponent.providesTokensCollectionProvider.get());
      TokensActivity_MembersInjector.injectPushNotificationIntentProcessor(instance, diComponent.providePushNotificationIntentProcessorProvider.get());
      TokensActivity_MembersInjector.injectFeatureFlagRepository(instance, diComponent.featureFlagRepository());
      TokensActivity_MembersInjector.injectAnalyticsInfoStorage(instance, diComponent.provideAnalyticsInfoStorageProvider.get());
      return instance;
    }
  }

  /**
   * Child graph for EmailValidationFragment. The chain runs API, network data source, repository,
   * use case, ViewModel, and each step is cached per child.
   */
  private static final class EmailValidationComponentImpl implements EmailValidationComponent {
    private final DaggerDiComponent diComponent;

    private final EmailValidationComponentImpl emailValidationComponentImpl = this;

    private Provider<EmailValidationApi> provideEmailValidationApiProvider;

    private Provider<EmailValidationNetworkDataSource> provideEmailValidationNetworkDataSourceProvider;

    private Provider<EmailValidationRepository> provideEmailValidationRepositoryProvider;

    private Provider<EmailValidationUseCase> provideEmailValidationUseCaseProvider;

    private Provider<EmailValidationViewModel> emailValidationViewModelProvider;

    private EmailValidationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(EmailValidationViewModel.class, (Provider) emailValidationViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize() {
      // Built on the parent's provideSafeRegistrationRetrofitProvider, whereas the authenticated
      // child builds its API on provideRetrofitProvider.
      this.provideEmailValidationApiProvider = DoubleCheck.provider(EmailValidationModule_ProvideEmailValidationApiFactory.create(diComponent.provideSafeRegistrationRetrofitProvider));

      this.provideEmailValidationNetworkDataSourceProvider = DoubleCheck.provider(EmailValidationModule_ProvideEmailValidationNetworkDataSourceFactory.create(provideEmailValidationApiProvider));

      this.provideEmailValidationRepositoryProvider = DoubleCheck.provider(EmailValidationModule_ProvideEmailValidationRepositoryFactory.create(provideEmailValidationNetworkDataSourceProvider));

      // Countdown_Factory.create is passed without a DoubleCheck wrapper, so no caching is added
      // for the countdown here. The reminder storage comes from the parent, the same storage
      // provider the token child's reminder use case reads.
      this.provideEmailValidationUseCaseProvider = DoubleCheck.provider(EmailValidationModule_ProvideEmailValidationUseCaseFactory.create(provideEmailValidationRepositoryProvider, diComponent.provideEmailValidationReminderStorageProvider, Countdown_Factory.create()));

      // This is the only email ViewModel here that also receives the feature flag repository
      // provider. The authenticated one gets only its use case and analytics.
      this.emailValidationViewModelProvider = DoubleCheck.provider(EmailValidationViewModel_Factory.create(provideEmailValidationUseCaseProvider, diComponent.featureFlagRepositoryProvider, diComponent.provAnalyticsControllerProvider));
    }

    @Override
    public void inject(EmailValidationFragment emailValidationFragment) {
      injectEmailValidationFragment(emailValidationFragment);
    }
  }

  /**
   * Child graph for AuthenticatedEmailValidationFragment. It mirrors the unauthenticated chain,
   * but uses the parent's general Retrofit provider and passes the user id provider into the use
   * case instead of reminder storage.
   */
  private static final class AuthenticatedEmailValidationComponentImpl implements AuthenticatedEmailValidationComponent {
    private final DaggerDiComponent diComponent;

    private final AuthenticatedEmailValidationComponentImpl authenticatedEmailValidationComponentImpl = this;

    private Provider<AuthenticatedEmailValidationApi> provideAuthEmailValidationApiProvider;

    private Provider<AuthenticatedEmailValidationNetworkDataSource> provideAuthEmailValidationNetworkDataSourceProvider;

    private Provider<AuthenticatedEmailValidationRepository> provideAuthEmailValidationRepositoryProvider;

    private Provider<AuthenticatedEmailValidationUseCase> provideAuthEmailValidationUseCaseProvider;

    private Provider<AuthEmailValidationViewModel> authEmailValidationViewModelProvider;

    private AuthenticatedEmailValidationComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AuthEmailValidationViewModel.class, (Provider) authEmailValidationViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize() {
      // Built on provideRetrofitProvider, not the safe registration Retrofit used by the other
      // email child. The two APIs are separate types with separate cached instances.
      this.provideAuthEmailValidationApiProvider = DoubleCheck.provider(AuthenticatedEmailValidationModule_ProvideAuthEmailValidationApiFactory.create(diComponent.provideRetrofitProvider));

      this.provideAuthEmailValidationNetworkDataSourceProvider = DoubleCheck.provider(AuthenticatedEmailValidationModule_ProvideAuthEmailValidationNetworkDataSourceFactory.create(provideAuthEmailValidationApiProvider));

      this.provideAuthEmailValidationRepositoryProvider = DoubleCheck.provider(AuthenticatedEmailValidationModule_ProvideAuthEmailValidationRepositoryFactory.create(provideAuthEmailValidationNetworkDataSourceProvider));

      // Argument order differs from the unauthenticated use case: countdown second and user id
      // third. As there, the countdown factory is not wrapped in DoubleCheck.
      this.provideAuthEmailValidationUseCaseProvider = DoubleCheck.provider(AuthenticatedEmailValidationModule_ProvideAuthEmailValidationUseCaseFactory.create(provideAuthEmailValidationRepositoryProvider, Countdown_Factory.create(), diComponent.providesUserIdProvider));

      // Both inputs are providers, so the use case chain and analytics controller are resolved
      // only when the ViewModel is first created through the factory.
      this.authEmailValidationViewModelProvider = DoubleCheck.provider(AuthEmailValidationViewModel_Factory.create(provideAuthEmailValidationUseCaseProvider, diComponent.provAnalyticsControllerProvider));
    }

    @Override
    public void inject(AuthenticatedEmailValidationFragment authenticatedEmailValidationFragment) {
      injectAuthenticatedEmailValidationFragment(authenticatedEmailValidationFragment);
    }

    /**
     * The fragment's only injected member is the ViewModelFactory, so injecting it resolves
     * nothing else from the parent.
     */
    private AuthenticatedEmailValidationFragment injectAuthenticatedEmailValidationFragment(
        AuthenticatedEmailValidationFragment instance) {
      // The factory maps just AuthEmailValidationViewModel to its cached provider, so every
      // factory from this child returns the same ViewModel instance.
      AuthenticatedEmailValidationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }
  }
}
