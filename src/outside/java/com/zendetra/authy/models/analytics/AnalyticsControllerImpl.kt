/*
 * Analytics events are collected from callers, enriched on a background scheduler and passed to
 * AnalyticsManager for sending. Each send method only adds its event to a shared
 * AnalyticsEventsObservable queue, and one subscription made at construction drains that queue.
 * For each event, the subscription writes device data, notification channel priorities and enabled
 * feature flags. When MasterApp is configured, it also zips four sources to add user, account,
 * device and authentication-log data. Dependency injection must finish before events are
 * processed, and failures are contained per event by the inner error handler.
 */
package com.zendetra.authy.models.analytics

import android.content.Context
import android.os.Build
import android.text.TextUtils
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
import com.zendetra.authy.models.analytics.events.AccountEvent
import com.zendetra.authy.models.analytics.events.AddAccountEvent
import com.zendetra.authy.models.analytics.events.AnalyticsEvent
import com.zendetra.authy.models.analytics.events.AppSessionEvent
import com.zendetra.authy.models.analytics.events.AttestationEvent
import com.zendetra.authy.models.analytics.events.BackupEvent
import com.zendetra.authy.models.analytics.events.ButtonClickEvent
import com.zendetra.authy.models.analytics.events.DecryptAttemptEvent
import com.zendetra.authy.models.analytics.events.DeviceInvalidationEvent
import com.zendetra.authy.models.analytics.events.EmailValidationEvent
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.EncryptionEvent
import com.zendetra.authy.models.analytics.events.ErrorEvent
import com.zendetra.authy.models.analytics.events.InAppUpdateEvent
import com.zendetra.authy.models.analytics.events.LinkButtonEvent
import com.zendetra.authy.models.analytics.events.MeasureDurationEvent
import com.zendetra.authy.models.analytics.events.MultiDeviceEvent
import com.zendetra.authy.models.analytics.events.OneTouchEvent
import com.zendetra.authy.models.analytics.events.ProtectionPinEvent
import com.zendetra.authy.models.analytics.events.PushNotificationEvent
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.models.analytics.events.ScanQRCodeEvent
import com.zendetra.authy.models.analytics.events.SearchBarEvent
import com.zendetra.authy.models.analytics.events.SecureStorageEvent
import com.zendetra.authy.models.analytics.events.SecurityTestEvent
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent
import com.zendetra.authy.models.analytics.events.UserAccountEvent
import com.zendetra.authy.models.analytics.events.WidgetEvent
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
 * Every collaborator is a dagger.Lazy, so its object is built on its first get(). For most of them
 * that happens during enrichment on backgroundScheduler; appProtectionRepository is the exception,
 * because it is read on the caller's thread in sendProtectionPinEvent.
 */
class AnalyticsControllerImpl(
    context: Context,
    private val backgroundScheduler: Scheduler) : AnalyticsController {

    /**
     * This is the final sink: only events that survive enrichment reach
     * AnalyticsManager.sendEvent.
     */
    @Inject
    lateinit var analyticsManager: dagger.Lazy<AnalyticsManager>

    @StorageCoordinatorQualifier
    @Inject
    lateinit var storageCoordinator: dagger.Lazy<TokensCollectionAdapter>

    @Inject
    lateinit var devicesCollection: dagger.Lazy<DevicesCollection>

    @Inject
    lateinit var userInfoStorage: dagger.Lazy<UserInfoStorage>

    /**
     * The subscription is made once, on the observable this field holds when init runs. Replacing
     * the field later does not move that subscription to the new instance.
     */
    var analyticsEventsObservable = AnalyticsEventsObservable()

    @Inject
    lateinit var usersApi: dagger.Lazy<AccountApi>

    @Inject
    lateinit var appProtectionRepository: dagger.Lazy<AppProtectionRepository>

    @Inject
    lateinit var masterApp: dagger.Lazy<MasterApp>

    @Inject
    lateinit var userIdProvider: dagger.Lazy<UserIdProvider>

    @Inject
    lateinit var deviceInfoProvider: dagger.Lazy<DeviceInfoProvider>

    @Inject
    lateinit var backupManagerCoordinator: dagger.Lazy<BackupManagerCoordinator>

    @Inject
    lateinit var deviceHelper2: dagger.Lazy<DeviceHelper2>

    @Inject
    lateinit var googleServicesManager: dagger.Lazy<GoogleServicesManager>

    @Inject
    lateinit var analyticsTokenManager: dagger.Lazy<AuthenticationLogTokenManager>

    @Inject
    lateinit var notificationHelper: dagger.Lazy<NotificationHelper>

    @Inject
    lateinit var featureFlagUsecase: dagger.Lazy<FeatureFlagUsecase>

    /**
     * Logs an error. An error while enriching one event drops only that event. An error that
     * reaches the subscription itself stops the queue for the life of this controller.
     */
    private val onError = Action1<Throwable> { throwable ->
        Log.e(AnalyticsControllerImpl::class.java, "Unable to send event ", throwable)
        Log.logException(throwable)
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so
     * analyticsEventsObservable and onError are already set here. Moving either declaration below
     * this block would leave it null when subscribeToEventsQueue reads it.
     */
    init {
        // Injection must come before any event is enriched, because the pipeline calls get() on
        // the lateinit Lazy fields.
        Authy.getDiComponent(context).inject(this)

        subscribeToEventsQueue()
    }


    /**
     * Like most send methods, this one enqueues and returns at once. All enrichment happens later
     * in the subscription.
     */
    override fun sendRegistrationEvent(registrationEvent: RegistrationEvent) {
        analyticsEventsObservable.add(registrationEvent)
    }

    override fun sendProtectionPinEvent(protectionPinEvent: ProtectionPinEvent) {
        // This is the only enrichment done on the caller's thread before enqueueing. The
        // biometric-support flag is stored on the event itself.
        val fingerprintScannerAvailable = isFingerprintScannerAvailable()
        protectionPinEvent.setTouchIdAvailable(fingerprintScannerAvailable)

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

    override fun sendEncryptedStorageEvent(encryptedStorageEvent: EncryptedStorageEvent) {
        // This is the only send method that passes the second argument true to add.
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
     * onBackpressureBuffer holds events without bound while enrichment is slower than callers.
     * observeOn moves the work to backgroundScheduler. Because flatMap merges the inner
     * observables, events that take the zip path can reach sendEvent after later events that did
     * not.
     */
    private fun subscribeToEventsQueue() {
        analyticsEventsObservable.observable
                .onBackpressureBuffer()
                .observeOn(backgroundScheduler)
                .flatMap {
                    // defer runs the enrichment when the inner observable is subscribed. As a
                    // result, an exception thrown by the add* calls becomes an error of that one
                    // inner observable rather than of the whole queue.
                    Observable.defer<AnalyticsEvent> {
                        addDeviceParameters(it)
                        addNotificationChannelsParameter(it)
                        addFeatureFlagsEnabledParameter(it)

                        // When MasterApp is not configured, the event is sent with only device,
                        // channel and flag data, and no user or account fields.
                        if (masterApp.get().isConfigured) {
                            addUserInfoToEvent(it)
                        } else {
                            Observable.just(it)
                        }
                    }.onErrorResumeNext { throwable: Throwable ->
                        onError.call(throwable)
                        // Completing empty here drops the failed event while keeping the outer
                        // subscription alive for later events.
                        Observable.empty<AnalyticsEvent>()
                    }
                }
                .subscribe({ analyticsManager.get().sendEvent(it) }, onError)
    }

    private fun addFeatureFlagsEnabledParameter(analyticsEvent: AnalyticsEvent) {
        // All currently enabled flags are read each time an event is processed and joined into one
        // string by toCommaSeparated.
        val flags = featureFlagUsecase.get().getAllEnabledFeatureFlags().toCommaSeparated()
        analyticsEvent.eventDTO.objects.device.enabledFeatureFlags = flags
    }

    private fun addNotificationChannelsParameter(analyticsEvent: AnalyticsEvent) {
        // Notification channels exist only from API 26. On older devices the channel priority
        // fields are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPriorityApprovalRequest = notificationHelper.get().getCurrentChannelPriority(
                "APPROVAL_REQUEST_CHANNEL")
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPriorityNewDeviceRequest = notificationHelper.get().getCurrentChannelPriority(
                "NEW_DEVICE_REQUEST_CHANNEL")
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPriorityDevices = notificationHelper.get().getCurrentChannelPriority(
                "DEVICES_CHANNEL")
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPriorityTokens = notificationHelper.get().getCurrentChannelPriority(
                "TOKENS_CHANNEL")
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPrioritySupport = notificationHelper.get().getCurrentChannelPriority(
                "SUPPORT_CHANNEL")
            analyticsEvent.eventDTO.objects.device.notificationChannels.channelPriorityMessage = notificationHelper.get().getCurrentChannelPriority(
                "MESSAGE_CHANNEL")
        }
    }

    private fun addDeviceParameters(analyticsEvent: AnalyticsEvent) {
        // deviceInfo is read once, so the anonymous id, device type and session id below all come
        // from the same object.
        val sessionInfo = deviceInfoProvider.get().deviceInfo
        val deviceUuid = deviceHelper2.get().deviceUuid

        with(analyticsEvent.eventDTO.objects.device) {
            this.deviceUuid = deviceUuid
            deviceAnonymousId = sessionInfo.deviceAnonymousId
        }
        analyticsEvent.eventDTO.objects.device.type = sessionInfo.deviceType
        // The request id is set to the session id, so events from one session share a request id.
        analyticsEvent.eventDTO.request.id = sessionInfo.sessionId
        analyticsEvent.eventDTO.objects.device.googlePlayServicesAvailable =
            googleServicesManager.get().isPlayServicesAvailable
    }

    /**
     * The user id, device id and the three data sources are all captured when the event is
     * enriched on the background thread. The returned observable emits the same event instance
     * after it has been mutated.
     */
    private fun addUserInfoToEvent(analyticsEvent: AnalyticsEvent): Observable<AnalyticsEvent> {
        val usersApi = usersApi.get()
        val userInfoStorage = userInfoStorage.get()
        val userId = userIdProvider.get().id
        // The device id comes from a static call on MasterApp, not from the injected masterApp
        // instance.
        val deviceId = MasterApp.getDeviceId()

        val accountInfoObservable = Sources.getUserInfoObservable(
                usersApi, userInfoStorage, userId, deviceId)
        val tokensCollectionObservable = Sources.getAccountInfoObservable(
                storageCoordinator.get())
        val devicesCollectionObservable = Sources.getDevicesCollectionObservable(
                devicesCollection.get())

        // zip emits only when all four sources emit. If any of them completes empty, this event is
        // dropped. If any of them errors, the error is logged and this event is dropped.
        return Observable.zip(accountInfoObservable, tokensCollectionObservable,
                devicesCollectionObservable,
                Sources.getAuthenticationLogToken(analyticsTokenManager.get()),
                Func4<UserInfo?, Map<String, Int>?, DevicesCollection?, AuthenticationLogToken?, AnalyticsEvent> { accountInfo, accountsCollectionInfo, collection, token ->
            if (token != null && !TextUtils.isEmpty(token.token)) {
                // The token goes into the free-form extra map, and only when it is non-null and
                // non-empty.
                analyticsEvent.eventDTO.extra.put("authentication_log_token", token.token)
            }
            if (accountInfo != null) {
                addUserInfo(analyticsEvent, accountInfo)
            }
            // The id is read again when zip emits, rather than taking the userId captured above.
            // Both authyId and backupsEnabled are written only when that id is non-empty.
            if (!TextUtils.isEmpty(userIdProvider.get().id)) {
                analyticsEvent.eventDTO.objects.user.authyId = userIdProvider.get().id
                analyticsEvent.eventDTO.objects.device.backupsEnabled = backupManagerCoordinator.get().isEnabled
            }
            if (collection != null) {
                addDeviceInfo(analyticsEvent, collection)
            }

            // For example, a product P on SDK 33 with arch aarch64 gives "<P> <app_version_27.4.0>
            // <os_version_33> <processor_architecture_aarch64>". If os.arch is unset,
            // String.format writes "null" in that slot.
            val baseUserAgent = "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>"
            analyticsEvent.eventDTO.objects.device.userAgent = String.format(baseUserAgent,
                    analyticsEvent.eventDTO.product, "27.4.0", Build.VERSION.SDK_INT,
                    System.getProperty("os.arch"))

            if (accountsCollectionInfo != null) {
                addAccountInfo(analyticsEvent, accountsCollectionInfo)
            }

            analyticsEvent
        })
    }

    /**
     * Each count is optional: a missing key leaves its field as it was. For instance,
     * mapOf("number_of_accounts" to 5) sets only user.numberOfAccounts to 5. Two of the counts go
     * to the user object and two to the device object.
     */
    internal fun addAccountInfo(analyticsEvent: AnalyticsEvent, accountInfo: Map<String, Int>) {
        accountInfo["number_of_authy_accounts"]?.let {
            analyticsEvent.eventDTO.objects.user.numberOfAuthyAccounts = it
        }
        accountInfo["number_of_authenticator_accounts"]?.let {
            analyticsEvent.eventDTO.objects.device.numberOfAuthenticatorAccounts = it
        }
        accountInfo["number_of_accounts"]?.let {
            analyticsEvent.eventDTO.objects.user.numberOfAccounts = it
        }
        accountInfo["number_of_visible_accounts"]?.let {
            analyticsEvent.eventDTO.objects.device.numberOfVisibleAccounts = it
        }
    }

    /**
     * The device id is the current device's id converted to a string. numberOfDevices is the size
     * of the other list only; the current device is not added to that count here. Either part is
     * skipped when its value is null.
     */
    internal fun addDeviceInfo(analyticsEvent: AnalyticsEvent, devicesCollection: DevicesCollection) {
        devicesCollection.current?.let {
            analyticsEvent.eventDTO.objects.device.id = it.id.toString()
        }
        devicesCollection.other?.let {
            analyticsEvent.eventDTO.objects.user.numberOfDevices = it.size
        }
    }

    /**
     * An empty or null country code keeps any previous value, while multidevice is always
     * overwritten from isDevicesEnabled.
     */
    internal fun addUserInfo(analyticsEvent: AnalyticsEvent, userInfo: UserInfo) {
        if (!TextUtils.isEmpty(userInfo.countryCode)) {
            analyticsEvent.eventDTO.objects.user.countryCode = userInfo.countryCode
        }
        analyticsEvent.eventDTO.objects.device.multidevice = userInfo.isDevicesEnabled
    }

    /**
     * This value is read from AppProtectionRepository on the thread that calls
     * sendProtectionPinEvent.
     */
    private fun isFingerprintScannerAvailable(): Boolean {
        return appProtectionRepository.get().isBiometricSupported
    }

    /**
     * Like the other plain send methods, this one adds the event unchanged; its device and user
     * fields are filled in later by the queue subscription.
     */
    override fun sendSecureStorageEvent(secureStorageEvent: SecureStorageEvent) {
        analyticsEventsObservable.add(secureStorageEvent)
    }

    override fun sendMeasureDurationEvent(measureDurationEvent: MeasureDurationEvent) {
        analyticsEventsObservable.add(measureDurationEvent)
    }

}
