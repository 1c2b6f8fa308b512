/*
 * Wires object graphs for several screens: the outer component implements DiComponent and nests
 * one component class per feature, and each nested class keeps its feature modules plus a
 * reference back to a DaggerDiComponent. When a screen is passed to an inject method, the nested
 * component builds its collaborators from the bottom up: data sources or mappers, then a
 * repository and interactor, then a presenter. It then hands them to the screen through
 * member-injector calls. Shared dependencies come from the outer component's Provider fields and
 * helper methods. Objects the nested methods construct with new are created afresh on each call,
 * so two injections get two separate graphs. Module objects are either passed into a nested
 * constructor or created there with new, and that nested instance reuses them for every factory
 * call.
 */
package com.zendetra.authy.di.modules;

import androidx.lifecycle.ViewModel;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.app_update.AppUpdateProvider;
import com.zendetra.authy.app_update.AppUpdateUseCase;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorComponent;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.add.di.AddAuthenticatorModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor;
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity;
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.add.view.SetupAuthenticatorActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptComponent;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesInteractorFactory;
import com.zendetra.authy.apps.authenticator.decrypt.di.DecryptModule_ProvidesRouterFactory;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor;
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract;
import com.zendetra.authy.apps.authenticator.decrypt.presenter.DecryptPresenter;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity_MembersInjector;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule;
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource;
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesAppsLocalDataSourceFactory;
import com.zendetra.authy.apps.authy.di.AuthyAppsModule_ProvidesRepositoryFactory;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.zendetra.authy.apps.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.base_mvi.di.ViewModelFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesBackgroundDispatcherFactory;
import com.zendetra.authy.di.DispatcherModule_ProvidesMainDispatcherFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.presentation.settings.SettingsViewModel;
import com.zendetra.authy.presentation.settings.di.SettingsComponent;
import com.zendetra.authy.scan.ScanContracts;
import com.zendetra.authy.scan.di.CamModule;
import com.zendetra.authy.scan.di.CamModule_ProvidesPermissionsHelperFactory;
import com.zendetra.authy.scan.di.CamModule_ProvidesQRScannerFactory;
import com.zendetra.authy.scan.di.ScanComponent;
import com.zendetra.authy.scan.di.ScanModule;
import com.zendetra.authy.scan.di.ScanModule_ProvidesInteractorFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesPresenterFactory;
import com.zendetra.authy.scan.di.ScanModule_ProvidesRouterFactory;
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;
import com.zendetra.authy.scan.interactor.ScanInteractor;
import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.scan.view.ScanActivity;
import com.zendetra.authy.scan.view.ScanActivity_MembersInjector;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper;
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadComponent;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.scan.di.ScanTransactionPayloadModule_ProvidesUriParserFactory;
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor;
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity_MembersInjector;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpComponent;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesInteractorFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesPresenterFactory;
import com.zendetra.authy.transactionalOtp.show.di.ShowTransactionalOtpModule_ProvidesRouterFactory;
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity;
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity_MembersInjector;
import com.zendetra.authy.util.HmacGenerator;
import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerDiComponent implements DiComponent {
  /**
   * Refers to this same instance. Nested components keep a DaggerDiComponent reference and read
   * the outer providers and modules, such as dispatcherModule and androidModule, through it.
   */
  private final DaggerDiComponent diComponent = this;

  /**
   * Builds the transaction detail screen's presenter. The chain runs from the repository to
   * ShowTransactionDetailInteractor, to the module-provided interactor contract, to the presenter,
   * and it is rebuilt in full on each inject.
   */
  private static final class ShowTransactionalOtpComponentImpl implements ShowTransactionalOtpComponent {
    private final DaggerDiComponent diComponent;

    /**
     * Supplied by the caller, and every interactor, router and presenter factory call in this
     * class goes through it.
     */
    private final ShowTransactionalOtpModule showTransactionalOtpModule;

    /**
     * Created in the constructor rather than passed in, and used only for the repository and local
     * data source factories.
     */
    private final AuthyAppsModule authyAppsModule;

    private ShowTransactionalOtpComponentImpl(DaggerDiComponent diComponent,
        ShowTransactionalOtpModule showTransactionalOtpModuleParam) {
      this.diComponent = diComponent;
      this.showTransactionalOtpModule = showTransactionalOtpModuleParam;
      this.authyAppsModule = new AuthyAppsModule();

    }

    /**
     * Builds the whole repository inline. It makes a network data source from five outer
     * dependencies (API, user id, device id, tokens collection, connection helper) and a local
     * data source over the same tokens collection provider, then adds the Android context and the
     * background dispatcher. The new repository is passed through the module's providesRepository.
     * ScanComponentImpl assembles the same graph split across separate methods.
     */
    private AuthyAppsRepositoryContract authyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, new AuthyAppsRepository(new AuthyAppsNetworkDataSource((AppsApi) diComponent.providesAppsApiProvider.get(), (UserIdProvider) diComponent.providesUserIdProvider.get(), (DeviceIdProvider) diComponent.providesDeviceIdProvider.get(), (TokensCollection) diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper()), AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, (TokensCollection) diComponent.providesTokensCollectionProvider.get()), AndroidModule_ProvidesContextFactory.providesContext(diComponent.androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule)));
    }

    /**
     * Besides the repository and the OTP generator from the outer provider, the interactor gets a
     * TransactionPayloadHmacMessageGenerator and an HmacGenerator, both constructed anew on each
     * call.
     */
    private ShowTransactionDetailInteractor showTransactionDetailInteractor() {
      return new ShowTransactionDetailInteractor(authyAppsRepositoryContract(), (OtpGenerator) diComponent.providesOtpGeneratorProvider.get(), new TransactionPayloadHmacMessageGenerator(), new HmacGenerator());
    }

    /**
     * Narrows the concrete interactor to the contract type through the module, so the presenter
     * depends only on ShowTransactionDetailContracts.Interactor.
     */
    private ShowTransactionDetailContracts.Interactor interactor() {
      return ShowTransactionalOtpModule_ProvidesInteractorFactory.providesInteractor(showTransactionalOtpModule, showTransactionDetailInteractor());
    }

    /**
     * Arguments are evaluated left to right: the interactor (which builds the repository), the
     * router from the module, a new TransactionPayloadDecoder, and then the analytics controller
     * from the outer provider.
     */
    private ShowTransactionDetailPresenter showTransactionDetailPresenter() {
      return ShowTransactionalOtpModule_ProvidesPresenterFactory.providesPresenter(showTransactionalOtpModule, interactor(), ShowTransactionalOtpModule_ProvidesRouterFactory.providesRouter(showTransactionalOtpModule), new TransactionPayloadDecoder(), (AnalyticsController) diComponent.provAnalyticsControllerProvider.get());
    }

    /**
     * Entry point for the screen, which delegates to a routine that also returns the instance it
     * filled.
     */
    @Override
    public void inject(ShowTransactionDetailActivity activity) {
      injectShowTransactionDetailActivity(activity);
    }

    /**
     * Sets only the presenter. A second inject, on the same or another activity, builds a second
     * and independent presenter graph.
     */
    private ShowTransactionDetailActivity injectShowTransactionDetailActivity(
        ShowTransactionDetailActivity instance) {
      ShowTransactionDetailActivity_MembersInjector.injectTransactionDetailPayloadPresenter(instance, showTransactionDetailPresenter());
      return instance;
    }
  }

  /**
   * Serves both the add and the edit authenticator screens, with the same presenter and config
   * loader wiring for both.
   */
  private static final class AddAuthenticatorComponentImpl implements AddAuthenticatorComponent {
    /**
     * Created in the constructor, and used only to wrap the outer component's authenticator apps
     * repository.
     */
    private final AuthenticatorAppsModule authenticatorAppsModule;

    /**
     * Supplied by the caller, and provides both the interactor contract and the router.
     */
    private final AddAuthenticatorModule addAuthenticatorModule;

    private final DaggerDiComponent diComponent;

    private final AddAuthenticatorComponentImpl addAuthenticatorComponentImpl = this;

    private AddAuthenticatorComponentImpl(DaggerDiComponent diComponent,
        AddAuthenticatorModule addAuthenticatorModuleParam) {
      this.diComponent = diComponent;
      this.addAuthenticatorModule = addAuthenticatorModuleParam;
      this.authenticatorAppsModule = new AuthenticatorAppsModule();

    }

    /**
     * Passes diComponent.authenticatorAppsRepository() through the local module.
     * DecryptComponentImpl wraps the same outer method in the same way.
     */
    private AuthenticatorAppsRepositoryContract authenticatorAppsRepositoryContract() {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, diComponent.authenticatorAppsRepository());
    }

    /**
     * Uses the outer component's configModule rather than a local module, wrapping
     * diComponent.configRepository().
     */
    private ConfigRepositoryContract configRepositoryContract() {
      return ConfigModule_ProvidesConfigRepositoryFactory.providesConfigRepository(diComponent.configModule, diComponent.configRepository());
    }

    /**
     * The interactor receives the repository contract, the config repository, the main dispatcher
     * and a new OtpAuthPayloadMapper built on each call. The background dispatcher is used only by
     * the AuthyAppsRepository builds in this document.
     */
    private AddAuthenticatorInteractor addAuthenticatorInteractor() {
      return new AddAuthenticatorInteractor(authenticatorAppsRepositoryContract(), configRepositoryContract(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule), new OtpAuthPayloadMapper());
    }

    private AddAuthenticatorInteractorContract addAuthenticatorInteractorContract() {
      return AddAuthenticatorModule_ProvidesInteractorFactory.providesInteractor(addAuthenticatorModule, addAuthenticatorInteractor());
    }

    /**
     * Also backed by the outer configModule. It is called from addAuthenticatorPresenter() and
     * again directly by both injection routines, so each injection makes two config loader factory
     * calls.
     */
    private ConfigLoader configLoader() {
      return ConfigModule_ProvidesConfigLoaderFactory.providesConfigLoader(diComponent.configModule, diComponent.concreteConfigLoader());
    }

    /**
     * Constructed directly rather than through a module method. The analytics storage and the
     * controller both come from outer providers.
     */
    private AddAuthenticatorPresenter addAuthenticatorPresenter() {
      return new AddAuthenticatorPresenter(addAuthenticatorInteractorContract(), AddAuthenticatorModule_ProvidesRouterFactory.providesRouter(addAuthenticatorModule), (AnalyticsInfoStorage) diComponent.provideAnalyticsInfoStorageProvider.get(), (AnalyticsController) diComponent.provAnalyticsControllerProvider.get(), configLoader());
    }

    /**
     * Both inject overloads delegate to their own routine, and the edit variant sets one extra
     * member.
     */
    @Override
    public void inject(AddAuthenticatorActivity activity) {
      injectAddAuthenticatorActivity(activity);
    }

    @Override
    public void inject(EditAuthenticatorActivity activity) {
      injectEditAuthenticatorActivity(activity);
    }

    /**
     * Injects the presenter first, then a config loader from a separate configLoader() call rather
     * than the one given to the presenter.
     */
    private AddAuthenticatorActivity injectAddAuthenticatorActivity(
        AddAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoader());
      return instance;
    }

    /**
     * Repeats the add screen's two setup injections through the same
     * SetupAuthenticatorActivity_MembersInjector, then sets the app review manager from the outer
     * appReview(). A change to the shared setup wiring has to be made in both routines.
     */
    private EditAuthenticatorActivity injectEditAuthenticatorActivity(
        EditAuthenticatorActivity instance) {
      SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenter());
      SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoader());
      EditAuthenticatorActivity_MembersInjector.injectAppReviewManager(instance, diComponent.appReview());
      return instance;
    }
  }

  /**
   * Wires the transaction payload scan screen. A string URI parser feeds a payload mapper, the
   * mapper feeds the interactor, and the interactor, router and analytics controller feed the
   * presenter.
   */
  private static final class ScanTransactionPayloadComponentImpl implements ScanTransactionPayloadComponent {
    /**
     * Created in the constructor, and supplies the permissions helper and the QR scanner at
     * injection time.
     */
    private final CamModule camModule;

    /**
     * Supplied by the caller, and provides the URI parser, interactor, router and presenter.
     */
    private final ScanTransactionPayloadModule scanTransactionPayloadModule;

    private final DaggerDiComponent diComponent;

    private final ScanTransactionPayloadComponentImpl scanTransactionPayloadComponentImpl = this;

    private ScanTransactionPayloadComponentImpl(DaggerDiComponent diComponent,
        ScanTransactionPayloadModule scanTransactionPayloadModuleParam) {
      this.diComponent = diComponent;
      this.camModule = new CamModule();
      this.scanTransactionPayloadModule = scanTransactionPayloadModuleParam;

    }

    /**
     * Wraps a new StringUriParser through the module, typed for String input.
     */
    private UriParser<String> uriParserOfString() {
      return ScanTransactionPayloadModule_ProvidesUriParserFactory.providesUriParser(scanTransactionPayloadModule, new StringUriParser());
    }

    /**
     * A new parser is made for each mapper, so mappers never share parser state.
     */
    private TransactionPayloadMapper transactionPayloadMapper() {
      return new TransactionPayloadMapper(uriParserOfString());
    }

    private ScanTransactionPayloadInteractor scanTransactionPayloadInteractor() {
      return new ScanTransactionPayloadInteractor(transactionPayloadMapper());
    }

    /**
     * Hands the concrete interactor to the module, which returns it as the contract type the
     * presenter factory expects.
     */
    private ScanTransactionPayloadContracts.Interactor interactor() {
      return ScanTransactionPayloadModule_ProvidesInteractorFactory.providesInteractor(scanTransactionPayloadModule, scanTransactionPayloadInteractor());
    }

    /**
     * The router is built from the outer intentHelper(), and ScanComponentImpl builds its router
     * the same way through its own module.
     */
    private ScanTransactionPayloadContracts.Router router() {
      return ScanTransactionPayloadModule_ProvidesRouterFactory.providesRouter(scanTransactionPayloadModule, diComponent.intentHelper());
    }

    /**
     * Each call evaluates interactor() and router(), so the whole parser, mapper and interactor
     * chain is rebuilt for each presenter.
     */
    private ScanTransactionPayloadPresenter scanTransactionPayloadPresenter() {
      return ScanTransactionPayloadModule_ProvidesPresenterFactory.providesPresenter(scanTransactionPayloadModule, interactor(), router(), (AnalyticsController) diComponent.provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanTransactionPayloadActivity activity) {
      injectScanTransactionPayloadActivity(activity);
    }

    /**
     * Sets four members in turn: the permissions helper from the local CamModule, the presenter,
     * the QR scanner from the same CamModule, and the outer feature flag repository. Each
     * CamModule factory is called once per injection.
     */
    private ScanTransactionPayloadActivity injectScanTransactionPayloadActivity(
        ScanTransactionPayloadActivity instance) {
      ScanTransactionPayloadActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanTransactionPayloadActivity_MembersInjector.injectScanTransactionPayloadPresenter(instance, scanTransactionPayloadPresenter());
      ScanTransactionPayloadActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      ScanTransactionPayloadActivity_MembersInjector.injectFeatureFlagRepository(instance, diComponent.featureFlagRepository());
      return instance;
    }
  }

  /**
   * Wires the account decryption screen. The interactor combines the authenticator repository with
   * backup and worker objects obtained from the outer component.
   */
  private static final class DecryptComponentImpl implements DecryptComponent {
    private final AuthenticatorAppsModule authenticatorAppsModule;

    private final DecryptModule decryptModule;

    private final DaggerDiComponent diComponent;

    private final DecryptComponentImpl decryptComponentImpl = this;

    private DecryptComponentImpl(DaggerDiComponent diComponent,
        DecryptModule decryptModuleParam) {
      this.diComponent = diComponent;
      this.decryptModule = decryptModuleParam;
      // Created here rather than passed in, mirroring AddAuthenticatorComponentImpl's handling of
      // the same module.
      this.authenticatorAppsModule = new AuthenticatorAppsModule();

    }

    private AuthenticatorAppsRepositoryContract authenticatorAppsRepositoryContract(
        ) {
      return AuthenticatorAppsModule_ProvidesRepositoryFactory.providesRepository(authenticatorAppsModule, diComponent.authenticatorAppsRepository());
    }

    private DecryptInteractor decryptInteractor() {
      // Constructor order is the repository contract, the BackupManager taken from
      // providesAuthenticatorPasswordManagerProvider, the outer backupKeyEnrollment() and
      // appsWorker() results, and then the main dispatcher.
      return new DecryptInteractor(authenticatorAppsRepositoryContract(), (BackupManager) diComponent.providesAuthenticatorPasswordManagerProvider.get(), diComponent.backupKeyEnrollment(), diComponent.appsWorker(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule));
    }

    private DecryptInteractorContract decryptInteractorContract() {
      return DecryptModule_ProvidesInteractorFactory.providesInteractor(decryptModule, decryptInteractor());
    }

    private DecryptPresenter decryptPresenter() {
      // Built directly from the interactor contract and the module router. It takes no analytics
      // controller, which the activity receives separately.
      return new DecryptPresenter(decryptInteractorContract(), DecryptModule_ProvidesRouterFactory.providesRouter(decryptModule));
    }

    @Override
    public void inject(DecryptAccountsActivity activity) {
      injectDecryptAccountsActivity(activity);
    }

    /**
     * Sets the presenter, then the analytics controller read from the outer provider.
     */
    private DecryptAccountsActivity injectDecryptAccountsActivity(DecryptAccountsActivity instance) {
      DecryptAccountsActivity_MembersInjector.injectDecryptPresenter(instance, decryptPresenter());
      DecryptAccountsActivity_MembersInjector.injectAnalyticsController(instance, (AnalyticsController) diComponent.provAnalyticsControllerProvider.get());
      return instance;
    }
  }

  /**
   * Wires the account QR scan screen, combining the Authy apps repository with payload mappers and
   * camera helpers.
   */
  private static final class ScanComponentImpl implements ScanComponent {
    private final AuthyAppsModule authyAppsModule;

    private final CamModule camModule;

    private final ScanModule scanModule;

    private final DaggerDiComponent diComponent;

    private final ScanComponentImpl scanComponentImpl = this;

    /**
     * CamModule and AuthyAppsModule are created here, and only ScanModule comes from the caller.
     */
    private ScanComponentImpl(DaggerDiComponent diComponent, ScanModule scanModuleParam) {
      this.diComponent = diComponent;
      this.camModule = new CamModule();
      this.scanModule = scanModuleParam;
      this.authyAppsModule = new AuthyAppsModule();

    }

    /**
     * Uses the same five dependencies as the inline build in ShowTransactionalOtpComponentImpl.
     * All but the connection helper come through outer Provider.get() calls.
     */
    private AuthyAppsNetworkDataSource authyAppsNetworkDataSource() {
      return new AuthyAppsNetworkDataSource((AppsApi) diComponent.providesAppsApiProvider.get(), (UserIdProvider) diComponent.providesUserIdProvider.get(), (DeviceIdProvider) diComponent.providesDeviceIdProvider.get(), (TokensCollection) diComponent.providesTokensCollectionProvider.get(), diComponent.networkConnectionHelper());
    }

    /**
     * Reads the tokens collection provider again, separately from the read made for the network
     * data source.
     */
    private AuthyAppsLocalDataSource authyAppsLocalDataSource() {
      return AuthyAppsModule_ProvidesAppsLocalDataSourceFactory.providesAppsLocalDataSource(authyAppsModule, (TokensCollection) diComponent.providesTokensCollectionProvider.get());
    }

    /**
     * Combines both data sources with the Android context and the background dispatcher, building
     * each source anew on every call.
     */
    private AuthyAppsRepository authyAppsRepository() {
      return new AuthyAppsRepository(authyAppsNetworkDataSource(), authyAppsLocalDataSource(), AndroidModule_ProvidesContextFactory.providesContext(diComponent.androidModule), DispatcherModule_ProvidesBackgroundDispatcherFactory.providesBackgroundDispatcher(diComponent.dispatcherModule));
    }

    private AuthyAppsRepositoryContract authyAppsRepositoryContract() {
      return AuthyAppsModule_ProvidesRepositoryFactory.providesRepository(authyAppsModule, authyAppsRepository());
    }

    /**
     * The interactor takes two mappers created on each call, OtpAuthPayloadMapper and
     * AuthyAppJWTMapper, plus the analytics storage, the analytics controller and the main
     * dispatcher.
     */
    private ScanInteractor scanInteractor() {
      return new ScanInteractor(authyAppsRepositoryContract(), new OtpAuthPayloadMapper(), new AuthyAppJWTMapper(), (AnalyticsInfoStorage) diComponent.provideAnalyticsInfoStorageProvider.get(), (AnalyticsController) diComponent.provAnalyticsControllerProvider.get(), DispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(diComponent.dispatcherModule));
    }

    private ScanContracts.Interactor interactor() {
      return ScanModule_ProvidesInteractorFactory.providesInteractor(scanModule, scanInteractor());
    }

    /**
     * Like the transaction scan router, this one is built from the outer intentHelper(), passed
     * through this component's ScanModule.
     */
    private ScanContracts.Router router() {
      return ScanModule_ProvidesRouterFactory.providesRouter(scanModule, diComponent.intentHelper());
    }

    /**
     * The analytics controller is fetched here and again inside scanInteractor(), so the presenter
     * and the interactor each make their own provider call.
     */
    private ScanPresenter scanPresenter() {
      return ScanModule_ProvidesPresenterFactory.providesPresenter(scanModule, interactor(), router(), (AnalyticsController) diComponent.provAnalyticsControllerProvider.get());
    }

    @Override
    public void inject(ScanActivity activity) {
      injectScanActivity(activity);
    }

    /**
     * Same four-member injection, in the same order, as the transaction payload scan screen, but
     * through ScanActivity's own member injector.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      ScanActivity_MembersInjector.injectPermissionsHelper(instance, CamModule_ProvidesPermissionsHelperFactory.providesPermissionsHelper(camModule));
      ScanActivity_MembersInjector.injectScanPresenter(instance, scanPresenter());
      ScanActivity_MembersInjector.injectQrScanner(instance, CamModule_ProvidesQRScannerFactory.providesQRScanner(camModule));
      ScanActivity_MembersInjector.injectFeatureFlagRepository(instance, diComponent.featureFlagRepository());
      return instance;
    }
  }

  /**
   * Keeps Provider fields rather than building objects on demand, so the settings view model can
   * be looked up by its class through a map-backed factory.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;

    private final DaggerDiComponent diComponent;

    /**
     * Non-final with no initializer, so it is null until assigned. It must be set before
     * mapOfClassOfAndProviderOfViewModel runs, or the map entry's value is null.
     */
    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<AppUpdateProvider> provideAppUpdateProvider;

    private Provider<AppUpdateUseCase> provideAppUpdateUseCaseProvider;

    /**
     * diComponent is assigned before initialize() runs, so work done there can already reach the
     * outer component.
     */
    private SettingsComponentImpl(DaggerDiComponent diComponent) {
      this.diComponent = diComponent;
      initialize();

    }

    /**
     * Returns an immutable one-entry map keyed by SettingsViewModel.class. The raw Provider cast
     * lets the SettingsViewModel provider stand in as a Provider<ViewModel>.
     * Collections.singletonMap accepts a null value, so an unset field is not caught here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SettingsViewModel.class, (Provider) settingsViewModelProvider);
    }

    /**
     * Each call builds a new map and a new factory, and both wrap the same
     * settingsViewModelProvider field value.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
