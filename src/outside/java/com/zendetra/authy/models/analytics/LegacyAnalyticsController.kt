/*
 * Gathers analytics events from the app, adds device, notification-channel, feature-flag and, when
 * the app is configured, user and account details to each, then hands each event to
 * AnalyticsManager. Every send method only queues its event on analyticsEventsObservable. The
 * subscription started in init takes events off that queue on the background scheduler. Details
 * are written straight into each event's eventDTO: device fields first, on the same thread. Then,
 * for a configured app, a zip of four sources fills user, account, device and token fields before
 * the event is sent.
 */
package com.zendetra.authy.models.analytics

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.AddAccountEvent
import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.events.AppSessionEvent
import com.zendetra.analytics.events.AttestationEvent
import com.zendetra.analytics.events.BackupEvent
import com.zendetra.analytics.events.ButtonClickEvent
import com.zendetra.analytics.events.DecryptAttemptEvent
import com.zendetra.analytics.events.DeviceInvalidationEvent
import com.zendetra.analytics.events.EmailValidationEvent
import com.zendetra.analytics.events.EncryptedStorageEvent
import com.zendetra.analytics.events.EncryptionEvent
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.InAppUpdateEvent
import com.zendetra.analytics.events.LinkButtonEvent
import com.zendetra.analytics.events.MeasureDurationEvent
import com.zendetra.analytics.events.MultiDeviceEvent
import com.zendetra.analytics.events.OneTouchEvent
import com.zendetra.analytics.events.ProtectionPinEvent
import com.zendetra.analytics.events.PushNotificationEvent
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.analytics.events.ScanQRCodeEvent
import com.zendetra.analytics.events.SearchBarEvent
import com.zendetra.analytics.events.SecureStorageEvent
import com.zendetra.analytics.events.SecurityTestEvent
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.UserAccountEvent
import com.zendetra.analytics.events.WidgetEvent
import com.zendetra.authy.Authy
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.extensions.toCommaSeparated
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogToken
import com.zendetra.authy.models.analytics.authentication.AuthenticationLogTokenManager
import com.zendetra.authy.models.analytics.observables.AnalyticsEventsObservable
import com.zendetra.authy.models.analytics.observables.Sources
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.authy.util.GoogleServicesManager
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import javax.inject.Inject
import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.functions.Func4

/**
 * Implements AnalyticsController by queueing events and enriching them later. The context is used
 * only to reach the DI component that fills the injected fields.
 */
class LegacyAnalyticsController(
    context: Context,
    backgroundScheduler: Scheduler
) : AnalyticsController {

    /**
     * The init subscription reads this instance's observable once; the send methods read this
     * field again on each call.
     */
    var analyticsEventsObservable: AnalyticsEventsObservable =
        AnalyticsEventsObservable()

    /**
     * Terminal error handler of the queue subscription. Under Rx rules, once it is called that
     * subscription stops, so events queued afterwards are not processed by it.
     */
    private val onError = Action1<Throwable> { throwable ->
        Log.e(LegacyAnalyticsController::class.java, "Unable to send event ", throwable)
        Log.logException(throwable)
    }

    /**
     * Assigned in init after injection and before subscribeToEventsQueue, which calls observeOn
     * with it and would otherwise hit an unassigned value.
     */
    private val backgroundScheduler: Scheduler

    /**
     * Every dagger.Lazy field is filled by inject in init. Dagger creates the real object on the
     * first get() and returns that same instance afterwards, so dependencies are built only when
     * an event first needs them.
     */
    @Inject
    lateinit var analyticsManager: dagger.Lazy<AnalyticsManager>
    @Inject
    lateinit var notificationHelper: dagger.Lazy<NotificationHelper>

    @Inject
    lateinit var featureFlagUsecase: dagger.Lazy<FeatureFlagUsecase>

    @Inject
    lateinit var deviceHelper2: dagger.Lazy<DeviceHelper2>

    @Inject
    lateinit var deviceInfoProvider: dagger.Lazy<DeviceInfoProvider>

    @Inject
    lateinit var userIdProvider: dagger.Lazy<UserIdProvider>

    @Inject
    lateinit var analyticsTokenManager: dagger.Lazy<AuthenticationLogTokenManager>

    @Inject
    lateinit var userInfoStorage: dagger.Lazy<UserInfoStorage>

    @Inject
    lateinit var usersApi: dagger.Lazy<AccountApi>

    /**
     * The qualifier picks which TokensCollectionAdapter binding is injected; here it is only a
     * source for the account counts.
     */
    @StorageCoordinatorQualifier
    @Inject
    lateinit var storageCoordinator: dagger.Lazy<TokensCollectionAdapter>

    @Inject
    lateinit var backupManagerCoordinator: dagger.Lazy<BackupManagerCoordinator>

    @Inject
    lateinit var appProtectionRepository: dagger.Lazy<AppProtectionRepository>

    @Inject
    lateinit var googleServicesManager: dagger.Lazy<GoogleServicesManager>

    @Inject
    lateinit var devicesCollection: dagger.Lazy<DevicesCollection>

    /**
     * isConfigured decides, per event, whether the user-info zip in addUserInfoToEvent runs at
     * all.
     */
    @Inject
    lateinit var masterApp: dagger.Lazy<MasterApp>

    /**
     * The order matters: lateinit fields must be injected before anything reads them, and the
     * scheduler must be set before the subscription uses it.
     */
    init {
        Authy.getDiComponent(context).inject(this)
        this.backgroundScheduler = backgroundScheduler
        subscribeToEventsQueue()
    }

    /**
     * Like the other send methods, this returns once the event is queued; details are added and
     * the event is sent later on the background scheduler. The same event object is changed in
     * place then, so callers should not reuse it.
     */
    override fun sendRegistrationEvent(registrationEvent: RegistrationEvent) {
        analyticsEventsObservable.add(registrationEvent)
    }

    /**
     * Sets biometric availability on the caller's thread before queueing, so this flag is fixed at
     * send time rather than at processing time.
     */
    override fun sendProtectionPinEvent(protectionPinEvent: ProtectionPinEvent) {
        val isFingerPrintAvailable = isFingerprintScannerAvailable()
        protectionPinEvent.setTouchIdAvailable(isFingerPrintAvailable)
        analyticsEventsObservable.add(protectionPinEvent)
    }

    override fun sendAppSessionEvent(appSessionEvent: AppSessionEvent) {
        analyticsEventsObservable.add(appSessionEvent)
    }

    override fun sendAccountEvent(accountEvent: AccountEvent) {
        analyticsEventsObservable.add(accountEvent)
    }

    override fun sendBackupEvent(backupEvent: BackupEvent) {
        analyticsEventsObservable.add(backupEvent)
    }

    override fun sendMultiDeviceEvent(multiDeviceEvent: MultiDeviceEvent) {
        analyticsEventsObservable.add(multiDeviceEvent)
    }

    override fun sendUserAccountEvent(userAccountEvent: UserAccountEvent) {
        analyticsEventsObservable.add(userAccountEvent)
    }

    override fun sendPushNotificationEvent(pushNotificationEvent: PushNotificationEvent) {
        analyticsEventsObservable.add(pushNotificationEvent)
    }

    override fun sendWidgetEvent(widgetEvent: WidgetEvent) {
        analyticsEventsObservable.add(widgetEvent)
    }

    override fun sendOneTouchEvent(oneTouchEvent: OneTouchEvent) {
        analyticsEventsObservable.add(oneTouchEvent)
    }

    override fun sendErrorEvent(errorEvent: ErrorEvent) {
        analyticsEventsObservable.add(errorEvent)
    }

    /**
     * The only send call here that passes a second argument, true; its effect is decided inside
     * AnalyticsEventsObservable.add.
     */
    override fun sendEncryptedStorageEvent(encryptedStorageEvent: EncryptedStorageEvent) {
        analyticsEventsObservable.add(encryptedStorageEvent, true)
    }

    override fun sendSearchBarEvent(searchBarEvent: SearchBarEvent) {
        analyticsEventsObservable.add(searchBarEvent)
    }

    override fun sendLinkButtonEvent(linkButtonEvent: LinkButtonEvent) {
        analyticsEventsObservable.add(linkButtonEvent)
    }

    override fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        analyticsEventsObservable.add(transactionalOtpEvent)
    }

    override fun sendScanQRCodeEvent(scanQRCodeEvent: ScanQRCodeEvent) {
        analyticsEventsObservable.add(scanQRCodeEvent)
    }

    override fun sendAddAccountEvent(addAccountEvent: AddAccountEvent) {
        analyticsEventsObservable.add(addAccountEvent)
    }

    override fun sendSecurityTestEvent(securityTestEvent: SecurityTestEvent) {
        analyticsEventsObservable.add(securityTestEvent)
    }

    override fun sendEmailValidationEvent(emailValidationEvent: EmailValidationEvent) {
        analyticsEventsObservable.add(emailValidationEvent)
    }

    override fun sendDecryptAttemptEvent(decryptAttemptEvent: DecryptAttemptEvent) {
        analyticsEventsObservable.add(decryptAttemptEvent)
    }

    override fun sendInAppUpdateEvent(inAppUpdateEvent: InAppUpdateEvent) {
        analyticsEventsObservable.add(inAppUpdateEvent)
    }

    override fun sendButtonClickEvent(buttonClickEvent: ButtonClickEvent) {
        analyticsEventsObservable.add(buttonClickEvent)
    }

    override fun sendDeviceInvalidationEvent(deviceInvalidationEvent: DeviceInvalidationEvent) {
        analyticsEventsObservable.add(deviceInvalidationEvent)
    }

    override fun sendEncryptionEvent(encryptionEvent: EncryptionEvent) {
        analyticsEventsObservable.add(encryptionEvent)
    }

    override fun sendAttestationEvent(attestationEvent: AttestationEvent) {
        analyticsEventsObservable.add(attestationEvent)
    }

    /**
     * onBackpressureBuffer holds events in a buffer when producers outpace the background
     * consumer. observeOn moves all enrichment and sending off the caller's thread. flatMap may
     * interleave inner results, so events that take the zip path can reach sendEvent in a
     * different order than they were added.
     */
    private fun subscribeToEventsQueue() {
        analyticsEventsObservable.observable.onBackpressureBuffer().observeOn(backgroundScheduler)
            .flatMap { analyticsEvent ->
                addDeviceParameters(analyticsEvent)
                // Device parameters, notification channels and feature flags are set on every
                // event, whether or not the app is configured.
                addNotificationChannelsParameter(analyticsEvent)
                addFeatureFlagsEnabledParameter(analyticsEvent)
                // Read anew for each event, so the same event type may or may not carry user
                // details depending on setup state at processing time.
                if (masterApp.get().isConfigured) {
                    return@flatMap addUserInfoToEvent(analyticsEvent)
                } else {
                    // Unconfigured path: the event goes on with only the device-level fields set
                    // above.
                    return@flatMap Observable.just(analyticsEvent)
                }
            }.subscribe(Action1 { analyticsEvent -> analyticsManager.get().sendEvent(analyticsEvent) }, onError)
    }

    /**
     * All enabled flags are joined into one string by toCommaSeparated and stored on the device
     * object of the event.
     */
    private fun addFeatureFlagsEnabledParameter(analyticsEvent: AnalyticsEvent) {
        val enabledFeatureFlags = featureFlagUsecase.get().getAllEnabledFeatureFlags().toCommaSeparated()
        analyticsEvent.eventDTO.objects.device.setEnabledFeatureFlags(enabledFeatureFlags)
    }

    /**
     * On API 26 and above, all six channel priorities are looked up and written. Below 26 the
     * notificationChannels fields are left as they were.
     */
    private fun addNotificationChannelsParameter(analyticsEvent: AnalyticsEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist since API level 26
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPriorityApprovalRequest(
                notificationHelper.get().getCurrentChannelPriority(
                    "APPROVAL_REQUEST_CHANNEL"
                )
            )
            // Each channel is looked up by its string id through NotificationHelper; the ids here
            // must match those used where the channels are created.
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPriorityNewDeviceRequest(
                notificationHelper.get().getCurrentChannelPriority(
                    "NEW_DEVICE_REQUEST_CHANNEL"
                )
            )
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPriorityDevices(
                notificationHelper.get().getCurrentChannelPriority(
                    "DEVICES_CHANNEL"
                )
            )
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPriorityTokens(
                notificationHelper.get().getCurrentChannelPriority(
                    "TOKENS_CHANNEL"
                )
            )
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPrioritySupport(
                notificationHelper.get().getCurrentChannelPriority(
                    "SUPPORT_CHANNEL"
                )
            )
            analyticsEvent.eventDTO.objects.device.notificationChannels.setChannelPriorityMessage(
                notificationHelper.get().getCurrentChannelPriority(
                    "MESSAGE_CHANNEL"
                )
            )
        }
    }


    /**
     * Copies identifiers and Play Services availability onto the event. The session id from
     * DeviceInfoProvider goes into the request part of the DTO, not the device part.
     */
    private fun addDeviceParameters(analyticsEvent: AnalyticsEvent) {
        val deviceInfo = deviceInfoProvider.get().getDeviceInfo()
        val deviceUUID: String = deviceHelper2.get().deviceUuid
        analyticsEvent.eventDTO.objects.device.setDeviceUuid(deviceUUID)
        analyticsEvent.eventDTO.objects.device.setDeviceAnonymousId(deviceInfo.deviceAnonymousId)
        analyticsEvent.eventDTO.objects.device.setType(deviceInfo.deviceType)
        analyticsEvent.eventDTO.getRequest().setId(deviceInfo.sessionId)
        analyticsEvent.eventDTO.objects.device.setGooglePlayServicesAvailable(googleServicesManager.get().isPlayServicesAvailable)
    }


    /**
     * Combines four sources with zip, which emits only after each has emitted and pairs their
     * first items. If any source completes without emitting, no event is produced and nothing is
     * sent. If any source errors, the error reaches onError.
     */
    private fun addUserInfoToEvent(analyticsEvent: AnalyticsEvent): Observable<AnalyticsEvent> {

        val api = usersApi.get()
        val storage: UserInfoStorage = userInfoStorage.get()
        // The user id is read here for the user-info query and read again inside call, so the two
        // reads can differ if it changes in between.
        val authyId = userIdProvider.get().id
        // Device id comes from a static call on MasterApp, not from the injected masterApp
        // instance.
        val deviceId = MasterApp.getDeviceId()
        val userInfoObservable: Observable<UserInfo?> =
            Sources.getUserInfoObservable(api, storage, authyId, deviceId)
        val accountInfoObservable: Observable<MutableMap<String, Int>> =
            Sources.getAccountInfoObservable(storageCoordinator.get())
        val devicesCollectionObservable: Observable<DevicesCollection> =
            Sources.getDevicesCollectionObservable(devicesCollection.get())
        return Observable.zip(
            userInfoObservable,
            accountInfoObservable,
            devicesCollectionObservable,
            Sources.getAuthenticationLogToken(analyticsTokenManager.get()),
            object : Func4<UserInfo?,
                MutableMap<String, Int>,
                DevicesCollection?,
                AuthenticationLogToken?,
                AnalyticsEvent> {

                // Runs once the four sources have emitted and fills the same event object it
                // returns. A null input simply skips its part.
                override fun call(
                    userInfo: UserInfo?,
                    accountInfo: MutableMap<String, Int>?,
                    devicesCollection: DevicesCollection?,
                    authenticationLogToken: AuthenticationLogToken?
                ): AnalyticsEvent {

                    // The token goes into extra under its key only when the token object exists
                    // and its string is not empty.
                    if (authenticationLogToken != null && !TextUtils.isEmpty(authenticationLogToken.token)) {
                        analyticsEvent.eventDTO.extra.put(
                            "authentication_log_token",
                            authenticationLogToken.token
                        )
                    }
                    userInfo?.let { addUserInfo(analyticsEvent, it) }
                    // The user id and the backups flag are set only when the current user id is
                    // non-empty; otherwise the event carries neither.
                    if (!TextUtils.isEmpty(userIdProvider.get().id)) {
                        analyticsEvent.eventDTO.objects.user
                            .setAuthyId(userIdProvider.get().id)
                        val coordinator = backupManagerCoordinator.get()
                        analyticsEvent.eventDTO.objects.device.setBackupsEnabled(coordinator.isEnabled)
                    }

                    // Device id and device count come from the collection when present; see
                    // addDeviceInfo.
                    devicesCollection?.let { addDeviceInfo(analyticsEvent, it) }

                    // Four angle-bracketed parts: product, the literal app version, SDK level and
                    // os.arch. For example, SDK_INT 33 and os.arch aarch64 end the string with
                    // <os_version_33> <processor_architecture_aarch64>. A missing os.arch property
                    // is formatted as null.
                    val userAgent = String.format(
                        "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>",
                        analyticsEvent.eventDTO.product,
                        "27.5.2",
                        Build.VERSION.SDK_INT,
                        System.getProperty("os.arch")
                    )
                    // The user agent is set only on the configured path, so unconfigured events
                    // never carry it.
                    analyticsEvent.eventDTO.objects.device.userAgent = userAgent
                    // Account counts are applied last, after user and device fields.
                    accountInfo?.let { addAccountInfo(analyticsEvent, it) }
                    return analyticsEvent
                }
            })
    }

    /**
     * Copies each of four count keys only when the map holds it: two go to the user object, two to
     * the device object. For example, a map holding only number_of_accounts=5 results in a single
     * setNumberOfAccounts(5) call.
     */
    fun addAccountInfo(
        analyticsEvent: AnalyticsEvent,
        accountInfo: Map<String, Int>
    ) {
        if (accountInfo["number_of_authy_accounts"] != null) {
            analyticsEvent.eventDTO.objects.user.setNumberOfAuthyAccounts(
                accountInfo["number_of_authy_accounts"]!!
            )
        }
        if (accountInfo["number_of_authenticator_accounts"] != null) {
            analyticsEvent.eventDTO.objects.device.setNumberOfAuthenticatorAccounts(
                accountInfo["number_of_authenticator_accounts"]!!
            )
        }
        if (accountInfo["number_of_accounts"] != null) {
            analyticsEvent.eventDTO.objects.user.setNumberOfAccounts(
                accountInfo["number_of_accounts"]!!
            )
        }
        if (accountInfo["number_of_visible_accounts"] != null) {
            analyticsEvent.eventDTO.objects.device.setNumberOfVisibleAccounts(
                accountInfo["number_of_visible_accounts"]!!
            )
        }
    }


    /**
     * The device id is the current device's id as a string. The device count is the size of other
     * only, so with a current device and two others it is 2.
     */
    fun addDeviceInfo(
        analyticsEvent: AnalyticsEvent,
        devicesCollection: DevicesCollection
    ) {
        if (devicesCollection.current != null) {
            analyticsEvent.eventDTO.objects.device
                .setId(devicesCollection.current.id.toString())
        }
        if (devicesCollection.other != null) {
            analyticsEvent.eventDTO.objects.user.setNumberOfDevices(devicesCollection.other.size)
        }
    }

    /**
     * The country code is written only when non-empty, while the multidevice flag is always
     * written from isDevicesEnabled.
     */
    fun addUserInfo(analyticsEvent: AnalyticsEvent, userInfo: UserInfo) {
        if (!TextUtils.isEmpty(userInfo.countryCode)) {
            analyticsEvent.eventDTO.objects.user.setCountryCode(userInfo.countryCode)
        }
        analyticsEvent.eventDTO.objects.device.setMultidevice(userInfo.isDevicesEnabled)
    }

    /**
     * Delegates to the app protection repository's biometric check; used only by
     * sendProtectionPinEvent.
     */
    private fun isFingerprintScannerAvailable(): Boolean {
        return appProtectionRepository.get().isBiometricSupported()
    }

    /**
     * Queued like the other events, with no extra fields added at send time.
     */
    override fun sendSecureStorageEvent(secureStorageEvent: SecureStorageEvent) {
        analyticsEventsObservable.add(secureStorageEvent)
    }

    /**
     * Duration events are queued unchanged; any timing values must already be on the event when it
     * is passed in.
     */
    override fun sendMeasureDurationEvent(measureDurationEvent: MeasureDurationEvent) {
        analyticsEventsObservable.add(measureDurationEvent)
    }
}
