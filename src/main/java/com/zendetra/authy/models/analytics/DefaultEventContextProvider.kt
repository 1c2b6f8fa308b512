/*
 * Fills analytics events with user, device, notification-channel, feature-flag and account context
 * by writing into the nested objects of each event's eventDTO. Collaborators are field-injected as
 * dagger Lazy wrappers, so none is built until a method first calls get() on it. User,
 * device-collection and account data are read only when MasterApp reports it is configured.
 * Failures from storage, network or sync are caught and simply leave the matching fields unset.
 * Filling user context may block on a network call and then save its result to local storage when
 * the cached user info has no country code.
 */
package com.zendetra.authy.models.analytics

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.zendetra.analytics.EventContextProvider
import com.zendetra.analytics.events.AnalyticsEvent
import com.zendetra.analytics.events.ProtectionPinEvent
import com.zendetra.authy.Authy
import com.zendetra.authy.api.getResponse
import com.zendetra.authy.api.apis.AccountApi
import com.zendetra.authy.app_protection.repository.AppProtectionRepository
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.extensions.toCommaSeparated
import com.zendetra.authy.models.BackupManagerCoordinator
import com.zendetra.authy.models.DevicesCollection
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.UserInfo
import com.zendetra.authy.storage.UserInfoStorage
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.DeviceInfoProvider
import com.zendetra.authy.util.GoogleServicesManager
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.domain.migration_tokens_secure_storage.SecurePreferencesAvailabilityLocalDataSource
import dagger.Lazy
import javax.inject.Inject

class DefaultEventContextProvider(
    context: Context,
) : EventContextProvider {

    init {
        // Populates every @Inject lateinit field below during construction, so any add method can
        // call get() on them without an uninitialized-property error.
        Authy.getDiComponent(context).inject(this)
    }

    /**
     * versionName can be null, and String.format then prints the text null inside the user agent.
     */
    private val appVersion: String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @Inject
    lateinit var usersApi: Lazy<AccountApi>

    @Inject
    lateinit var userInfoStorage: Lazy<UserInfoStorage>

    @Inject
    lateinit var userIdProvider: Lazy<UserIdProvider>

    @Inject
    lateinit var devicesCollection: Lazy<DevicesCollection>

    @Inject
    lateinit var deviceInfoProvider: Lazy<DeviceInfoProvider>

    @Inject
    lateinit var deviceHelper2: Lazy<DeviceHelper2>

    @Inject
    lateinit var masterApp: Lazy<MasterApp>

    @Inject
    lateinit var appProtectionRepository: Lazy<AppProtectionRepository>

    @Inject
    lateinit var notificationHelper: Lazy<NotificationHelper>

    @Inject
    lateinit var backupManagerCoordinator: Lazy<BackupManagerCoordinator>

    @Inject
    lateinit var googleServicesManager: Lazy<GoogleServicesManager>

    @Inject
    lateinit var securePreferencesAvailability: Lazy<SecurePreferencesAvailabilityLocalDataSource>

    @Inject
    lateinit var featureFlagUsecase: Lazy<FeatureFlagUsecase>

    @Inject
    @StorageCoordinatorQualifier
    lateinit var storageCoordinator: Lazy<TokensCollectionAdapter>

    /**
     * Leaves the event untouched when getUserInfo returns null, which happens when the app is
     * unconfigured or any lookup throws. The country code is copied only when non-empty, so a
     * blank value never overwrites one already on the event.
     */
    override fun addUserContext(event: AnalyticsEvent) {

        val cachedUserInfo = getUserInfo()

        cachedUserInfo?.let {

            if (!TextUtils.isEmpty(it.countryCode)) {
                event.eventDTO.objects.user.countryCode = it.countryCode
            }

            event.eventDTO.objects.device.multidevice = it.isDevicesEnabled

            // The account id and backup state are attached only for a known user; multidevice is
            // set whenever user info exists.
            if (!TextUtils.isEmpty(userIdProvider.get().id)) {
                event.eventDTO.objects.user.authyId = userIdProvider.get().id
                event.eventDTO.objects.device.backupsEnabled =
                    backupManagerCoordinator.get().isEnabled
            }
        }
    }

    /**
     * The identifiers, session id, Play Services flag and user agent are always set. Everything
     * after getDevicesCollectionSafe depends on the devices collection, and the method returns
     * early without it.
     */
    override fun addDeviceContext(event: AnalyticsEvent) {

        val deviceInfo = deviceInfoProvider.get().getDeviceInfo()
        val deviceUuid = deviceHelper2.get().getDeviceUuid()

        event.eventDTO.objects.device.deviceUuid = deviceUuid
        event.eventDTO.objects.device.deviceAnonymousId = deviceInfo.deviceAnonymousId
        event.eventDTO.objects.device.type = deviceInfo.deviceType

        event.eventDTO.request.id = deviceInfo.sessionId

        event.eventDTO.objects.device.setGooglePlayServicesAvailable(
            googleServicesManager.get().isPlayServicesAvailable())

        // <product> <app version> <android api level> <architecture>
        event.eventDTO.objects.device.userAgent = String.format(
            "<%s> <app_version_%s> <os_version_%s> <processor_architecture_%s>",
            event.eventDTO.product,
            appVersion,
            Build.VERSION.SDK_INT,
            System.getProperty("os.arch")
        )

        // An early return here also skips the touch ID flag and secureStorageAvailable, not just
        // the device fields.
        val devices = getDevicesCollectionSafe() ?: return

        devices.getCurrent()?.let {
            event.eventDTO.objects.device.id = it.id.toString()
        }


        // numberOfDevices is the count of whatever getOther returns and stays unset when that is
        // null.
        devices.getOther()?.let {
            event.eventDTO.objects.user.numberOfDevices = it.count()
        }


        // Only protection PIN events carry the biometric flag.
        if (event is ProtectionPinEvent) {
            event.setTouchIdAvailable(isFingerprintScannerAvailable())
        }

        event.eventDTO.objects.device.secureStorageAvailable =
            securePreferencesAvailability.get().isAvailable()
    }

    /**
     * Notification channels exist only from API 26 (O), so on older devices every channel priority
     * field stays unset. Each channel id is queried separately.
     */
    override fun addNotificationChannelsContext(event: AnalyticsEvent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            event.eventDTO.objects.device.notificationChannels.channelPriorityApprovalRequest =
                notificationHelper.get()
                    .getCurrentChannelPriority("APPROVAL_REQUEST_CHANNEL")
            event.eventDTO.objects.device.notificationChannels.channelPriorityNewDeviceRequest =
                notificationHelper.get()
                    .getCurrentChannelPriority("NEW_DEVICE_REQUEST_CHANNEL")
            event.eventDTO.objects.device.notificationChannels.channelPriorityDevices =
                notificationHelper.get()
                    .getCurrentChannelPriority("DEVICES_CHANNEL")
            event.eventDTO.objects.device.notificationChannels.channelPriorityTokens =
                notificationHelper.get().getCurrentChannelPriority("TOKENS_CHANNEL")
            event.eventDTO.objects.device.notificationChannels.channelPrioritySupport =
                notificationHelper.get().getCurrentChannelPriority("SUPPORT_CHANNEL")
            event.eventDTO.objects.device.notificationChannels.channelPriorityMessage =
                notificationHelper.get().getCurrentChannelPriority("MESSAGE_CHANNEL")
        }
    }

    /**
     * Stores all enabled flags as one string built by toCommaSeparated, not as a list.
     */
    override fun addEnabledFeatureFlags(event: AnalyticsEvent) {
        val enabledFeatureFlags = featureFlagUsecase.get().getAllEnabledFeatureFlags().toCommaSeparated()
        event.eventDTO.objects.device.enabledFeatureFlags = enabledFeatureFlags
    }

    /**
     * Each count is copied only if its key is present. An empty map, returned when the app is
     * unconfigured or reading tokens fails, adds nothing.
     */
    override suspend fun addAccountContext(event: AnalyticsEvent) {

        val accountInfo = getAccountInfo()

        if (accountInfo.isEmpty()) {
            return
        }

        accountInfo["number_of_authy_accounts"]?.let {
            event.eventDTO.objects.user.numberOfAuthyAccounts = it
        }

        accountInfo["number_of_authenticator_accounts"]?.let {
            event.eventDTO.objects.device.numberOfAuthenticatorAccounts = it
        }

        accountInfo["number_of_accounts"]?.let {
            event.eventDTO.objects.user.numberOfAccounts = it
        }

        accountInfo["number_of_visible_accounts"]?.let {
            event.eventDTO.objects.device.numberOfVisibleAccounts = it
        }
    }

    private fun isFingerprintScannerAvailable(): Boolean {
        return appProtectionRepository.get().isBiometricSupported()
    }

    /**
     * Any exception, including one thrown by load() before the API helper runs, is turned into
     * null.
     */
    private fun getUserInfo(): UserInfo? {
        return try {
            if (!masterApp.get().isConfigured) return null
            getUserInfoFromApi(
                userInfoStorage.get().load(),
                userIdProvider.get().id,
                MasterApp.getDeviceId(),
                usersApi.get(),
                userInfoStorage.get(),
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetches and stores the user info from the API when the cached one has no country code
     */
    private fun getUserInfoFromApi(
        cachedUserInfo: UserInfo?,
        userId: String,
        deviceId: String,
        usersApi: AccountApi,
        userInfoStorage: UserInfoStorage
    ): UserInfo? {
        // A network fetch happens only when the cached info is null or has an empty country code,
        // and both ids are non-empty. A null cache becomes "" through the elvis operator and
        // counts as empty. For example, a cache whose country code is US is returned as is with no
        // call.
        if (TextUtils.isEmpty(cachedUserInfo?.countryCode ?: "") && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(
                deviceId
            )
        ) {
            val userInfo: UserInfo
            try {
                val call = usersApi.getUserInfo(userId, deviceId)
                // getResponse runs the call synchronously, so the caller blocks for the network
                // round trip.
                userInfo = getResponse(call)
            } catch (e: Exception) {
                Log.e(
                    DefaultEventContextProvider::class.java,
                    "Unable to retrieve user data from API",
                    e
                )
                // If the fetch fails, the caller still gets the cached value, which may be null.
                return cachedUserInfo
            }
            try {
                // A failed save is only logged; the fetched info is returned anyway, so the next
                // event will fetch again.
                userInfoStorage.save(userInfo)
            } catch (e: Exception) {
                Log.e(
                    DefaultEventContextProvider::class.java,
                    "Unable to retrieve user data from API",
                    e
                )
            }
            return userInfo
        }
        return cachedUserInfo
    }

    private fun getDevicesCollectionSafe(): DevicesCollection? {
        return try {
            // An unconfigured app yields null, and addDeviceContext then returns early.
            if (!masterApp.get().isConfigured) null
            else
                devicesCollection.get().also {
                    // Loads from storage first. If no current device exists after that,
                    // synchronousSync runs a blocking sync so getCurrent has a chance to return a
                    // device.
                    if (!it.isLoaded) {
                        it.loadSync()
                    }
                    if (it.getCurrent() == null) {
                        it.synchronousSync()
                    }
                }
        } catch (e: Exception) {
            // Load or sync failures are also turned into null rather than passed to the analytics
            // caller.
            null
        }
    }

    private suspend fun getAccountInfo(): Map<String, Int> {
        try {
            // Keys are always written together, so a non-empty result holds all four counts.
            if (masterApp.get().isConfigured.not()) return emptyMap()

            val accountInfo = hashMapOf<String, Int>()
            val adapter = storageCoordinator.get()
            val authyAccounts = adapter.getAuthyTokens()
            val authenticatorAccounts = adapter.getAuthenticatorTokens()

            accountInfo["number_of_authy_accounts"] = authyAccounts.count()
            accountInfo["number_of_authenticator_accounts"] = authenticatorAccounts.count()
            // The total is the sum of both lists. For example, 3 Authy tokens and 2 authenticator
            // tokens give a total of 5.
            accountInfo["number_of_accounts"] = authyAccounts.count() + authenticatorAccounts.count()

            //Visible accounts

            val authyVisible = authyAccounts.filter { !it.isHidden }
            // Visibility is judged differently for each list: Authy tokens by isHidden,
            // authenticator tokens by isMarkedForDeletion. For example, with one hidden Authy
            // token out of 3 and one of 2 authenticator tokens marked for deletion, the visible
            // count is 2 + 1 = 3.
            val authenticatorVisible = authenticatorAccounts.filter { !it.isMarkedForDeletion() }

            accountInfo["number_of_visible_accounts"] = authyVisible.count() + authenticatorVisible.count()

            return accountInfo
        } catch (e: Exception) {
            // Any failure drops all four counts instead of returning partial results.
            return emptyMap()
        }
    }
}
