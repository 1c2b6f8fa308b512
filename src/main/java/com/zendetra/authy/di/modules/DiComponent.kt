/*
 * Declares what code outside Hilt's generated injectors can pull from the app's singleton graph.
 * That covers the set of activity lifecycle callbacks, factories for child components, and member
 * injection for objects that Android, WorkManager or app code create themselves. Callers reach it
 * through ComponentBuilder or by looking up the entry point. They then either call inject(target)
 * to fill that object's injected members, or take a factory and build a child component from it.
 * An inject call must come before the target reads any injected member, because nothing is set
 * until then.
 */
package com.zendetra.authy.di.modules

import com.zendetra.analytics.sender.AnalyticsSenderWorker
import com.zendetra.authy.Authy
import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.activities.ConfirmNewDeviceActivity
import com.zendetra.authy.activities.InitializationActivity
import com.zendetra.authy.activities.PinActivity
import com.zendetra.authy.activities.UnlockWidgetActivity
import com.zendetra.authy.activities.hit.TransactionShowActivity
import com.zendetra.authy.activities.hit.TransactionsListActivity
import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.registration.OpenTokenFilterActivity
import com.zendetra.authy.activities.registration.PinRegistrationFilterActivity
import com.zendetra.authy.activities.settings.ChangeEmailActivity
import com.zendetra.authy.activities.settings.ChangePhoneActivity
import com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity
import com.zendetra.authy.activities.settings.DeviceDetailsFragment
import com.zendetra.authy.activities.settings.DevicesFragment
import com.zendetra.authy.activities.settings.ProtectionPinConfigActivity
import com.zendetra.authy.activities.settings.UserInfoFragment
import com.zendetra.authy.app_protection.di.LockComponent
import com.zendetra.authy.app_protection.di.LockModule
import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import com.zendetra.authy.models.AuthenticatorAssetData
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.AuthyAssetData
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.AuthyTokensFactory
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterTokenChecker
import com.zendetra.authy.models.RegistrationProcess
import com.zendetra.authy.models.analytics.DefaultEventContextProvider
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.push.FetchApprovalRequestsTask
import com.zendetra.authy.models.push.messaging.AlertMessageHandler
import com.zendetra.authy.models.routingRules.RegistrationRule
import com.zendetra.authy.models.tasks.SyncAuthenticatorAssetsTask
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.presentation.countries.di.CountrySelectorComponent
import com.zendetra.authy.presentation.device_invalidation.di.DeviceInvalidationComponent
import com.zendetra.authy.presentation.push_notification.di.NotificationTargetComponent
import com.zendetra.authy.presentation.user.registration.di.RegistrationComponent
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationComponent
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationComponent
import com.zendetra.authy.presentation.user.verification.di.UserVerificationComponent
import com.zendetra.authy.report_token.view.ReportTokenActivity
import com.zendetra.authy.scan.view.ScanActivity
import com.zendetra.authy.scannerV2.di.QRReaderComponent
import com.zendetra.authy.services.FetchTransactionsService
import com.zendetra.authy.services.FirebasePushNotificationService
import com.zendetra.authy.services.OneTouchRegistrationService
import com.zendetra.authy.services.SyncAssetService
import com.zendetra.authy.services.TimeSyncService
import com.zendetra.authy.storage.TokensStorage
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.ui.adapters.TransactionsAdapter
import com.zendetra.authy.ui.common.LinkButton
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.widget.AuthyWidgetProvider
import com.zendetra.authy.widget.AuthyWidgetService
import com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker
import com.zendetra.authy.workers.SecureStorageMigrationWorker
import com.zendetra.authy.workers.TokensSyncWorker
import com.zendetra.authy.workers.WeakTokensMigrationWorker

import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.components.SingletonComponent

/**
 * Because it is an early entry point, it is retrieved through Hilt's EarlyEntryPoints, which works
 * even before a per-test singleton component exists, for example from Application.onCreate under
 * Hilt tests. InstallIn attaches it to the singleton component, so every binding returned here
 * comes from that one graph.
 */
@EarlyEntryPoint
@InstallIn(SingletonComponent::class)
interface DiComponent {

    /**
     * Collects every IntoSet contribution, including those from AnalyticsModule, SecurityModule
     * and ShowSwipeEducationSessionModule. Equal contributions collapse into one entry.
     * JvmSuppressWildcards stops Kotlin from exposing the type as Set<? extends
     * ActivityLifecycleCallbacks>, which Dagger would not match to the multibinding.
     */
    fun activityLifecycleCallbacks(): Set<@JvmSuppressWildcards ActivityLifecycleCallbacks>

    /**
     * Subcomponent factory method. Passing a LockModule yields a child component that can also use
     * every binding of this graph, and each call builds a new child.
     */
    fun plus(lockModule: LockModule): LockComponent

    /**
     * The application object is created by Android, not Dagger, so it can only receive its
     * dependencies through member injection.
     */
    fun inject(application: Authy)

    /**
     * Dagger picks the inject overload by the argument's static type. A subclass instance passed
     * here receives only the members declared on this type and its supertypes, not its own.
     */
    fun inject(activity: PinActivity)

    fun inject(activity: ConfirmNewDeviceActivity)

    fun inject(activity: InitializationActivity)

    fun inject(activity: PinRegistrationFilterActivity)

    fun inject(activity: OpenTokenFilterActivity)

    /**
     * Fragments are instantiated by the framework as well, so they also use member injection
     * rather than constructor injection.
     */
    fun inject(fragment: UserInfoFragment)

    fun inject(activity: ChangeEmailActivity)

    fun inject(activity: ChangePinActivity)

    fun inject(activity: ProtectionPinConfigActivity)

    fun inject(fragment: DevicesFragment)

    fun inject(fragment: DeviceDetailsFragment)

    fun inject(activity: ChangePhoneActivity)

    fun inject(activity: ConfirmChangePhoneActivity)

    fun inject(activity: TransactionsListActivity)

    fun inject(activity: TransactionShowActivity)

    /**
     * Factories for child components. Each child stays attached to this singleton graph, so it
     * shares that graph's singletons while adding bindings of its own.
     */
    fun countrySelectorComponent(): CountrySelectorComponent.Factory

    fun registrationComponent(): RegistrationComponent.Factory

    fun userVerificationComponent(): UserVerificationComponent.Factory

    fun qrReaderComponent(): QRReaderComponent.Factory

    fun emailValidationComponent(): EmailValidationComponent.Factory

    fun authEmailValidationComponent(): AuthenticatedEmailValidationComponent.Factory

    fun notificationTargetComponent(): NotificationTargetComponent.Factory

    fun deviceInvalidationComponent(): DeviceInvalidationComponent.Factory

    /**
     * Further member-injection targets. Each overload needs a distinct parameter type, because
     * both Kotlin and Dagger resolve them by that type alone.
     */
    fun inject(activity: AddAuthenticatorActivity)
    fun inject(activity: EditAuthenticatorActivity)
    fun inject(activity: DecryptAccountsActivity)
    /**
     * These model, task and storage objects receive their dependencies by member injection, so
     * each must pass itself to inject before touching any injected member.
     */
    fun inject(authyAssetData: AuthyAssetData)
    fun inject(authenticatorAssetData: AuthenticatorAssetData)
    fun inject(authenticatorToken: AuthenticatorToken)
    /**
     * Takes the nested Factory class, not AuthyDataProvider itself, so only the factory's members
     * are injected.
     */
    fun inject(authyDataProviderFactory: AuthyDataProvider.Factory)
    fun inject(authyTokensFactory: AuthyTokensFactory)
    fun inject(devicesCollection: DevicesCollection)
    fun inject(masterTokenChecker: MasterTokenChecker)
    fun inject(registrationProcess: RegistrationProcess)
    fun inject(eventContextProvider: DefaultEventContextProvider)
    fun inject(authyToken: AuthyToken)
    fun inject(fetchApprovalRequestsTask: FetchApprovalRequestsTask)
    fun inject(alertMessageHandler: AlertMessageHandler)
    fun inject(registrationRule: RegistrationRule)
    fun inject(syncAuthenticatorAssetsTask: SyncAuthenticatorAssetsTask)
    fun inject(tokensCollection: TokensCollection)
    /**
     * Activities use the same pattern as the ones above: the framework creates them, and this call
     * fills their members.
     */
    fun inject(reportTokenActivity: ReportTokenActivity)
    fun inject(scanActivity: ScanActivity)
    /**
     * Android services are instantiated by the system, so their dependencies can only arrive
     * through these calls.
     */
    fun inject(fetchTransactionsService: FetchTransactionsService)
    fun inject(firebasePushNotificationService: FirebasePushNotificationService)
    fun inject(oneTouchRegistrationService: OneTouchRegistrationService)
    fun inject(tokensStorage: TokensStorage)
    fun inject(service: SyncAssetService)
    fun inject(service: TimeSyncService)
    fun inject(scanTransactionPayloadActivity: ScanTransactionPayloadActivity)
    fun inject(showTransactionDetailActivity: ShowTransactionDetailActivity)
    /**
     * UI pieces (an adapter, a view and a tab), each injected on its own.
     */
    fun inject(adapter: TransactionsAdapter)
    fun inject(linkButton: LinkButton)
    fun inject(tab: TransactionsTab)
    fun inject(authyAssetsManager: AuthyAssetsManager)
    /**
     * Widget classes. The nested AppRemoteViewsServiceFactory is injected separately from the
     * AuthyWidgetService that holds it.
     */
    fun inject(authyWidgetProvider: AuthyWidgetProvider)
    fun inject(appRemoteViewsServiceFactory: AuthyWidgetService.AppRemoteViewsServiceFactory)
    fun inject(service: AuthyWidgetService)
    fun inject(unlockWidgetActivity: UnlockWidgetActivity)
    /**
     * WorkManager constructs workers, so they get dependencies this way. AnalyticsSenderWorker
     * comes from another package but still draws on this app graph.
     */
    fun inject(authenticatorAppsUploaderWorker: AuthenticatorAppsUploaderWorker)
    fun inject(tokensSyncWorker: TokensSyncWorker)
    fun inject(worker: AnalyticsSenderWorker)
    fun inject(worker: SecureStorageMigrationWorker)
    fun inject(worker: WeakTokensMigrationWorker)
}
