/*
 * Forwards every event of the AnalyticsController interface to legacyAnalyticsController and, when
 * the NEW_ANALYTICS feature flag is on, also to jwtAnalyticsController. Each override wraps the
 * two calls in lambdas and hands them to sendEventAsync. sendEventAsync launches a coroutine on
 * the injected dispatcher, runs the legacy call first, then asks useNewAnalytics whether to run
 * the second one. useNewAnalytics reads the flag through the feature-flag use case on its first
 * successful lookup and keeps the answer in cachedUseNewAnalytics for the life of this instance.
 * Callers return at once, and the sending happens later on the dispatcher.
 */
package com.zendetra.analytics

import com.zendetra.analytics.events.AccountEvent
import com.zendetra.analytics.events.AddAccountEvent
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
import com.zendetra.analytics.events.SecurityInstallationEvent
import com.zendetra.analytics.events.SecurityTestEvent
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.UserAccountEvent
import com.zendetra.analytics.events.WidgetEvent
import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.GetFeatureFlagEnabledUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * Implements AnalyticsController itself, so it can be handed to code that expects a single
 * controller. legacyAnalyticsController receives every event, and jwtAnalyticsController receives
 * them only behind the flag. The dispatcher defaults to Dispatchers.IO. Passing a test dispatcher
 * lets tests control when the launched sends run.
 */
class SendToAnalyticsUseCase(
    private val legacyAnalyticsController: AnalyticsController,
    private val jwtAnalyticsController: JwtAnalyticsController,
    private val getFeatureEnabledUseCase: GetFeatureFlagEnabledUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnalyticsController {
    /**
     * Delegates.notNull gives this no initial value, and useNewAnalytics relies on the failed read
     * to detect the first lookup. It is assigned only while unset and is never reassigned
     * afterwards, so a flag change after the first successful lookup is not seen by this instance.
     */
    private var cachedUseNewAnalytics: Boolean by Delegates.notNull()

    /**
     * Like every override below, this builds two lambdas that capture the same event object and
     * defers both to sendEventAsync. The method returns before either controller is called.
     */
    override fun sendRegistrationEvent(registrationEvent: RegistrationEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendRegistrationEvent(registrationEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendRegistrationEvent(registrationEvent) }
        )
    }

    override fun sendProtectionPinEvent(protectionPinEvent: ProtectionPinEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendProtectionPinEvent(protectionPinEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendProtectionPinEvent(protectionPinEvent)
            }
        )
    }

    /**
     * The event is passed by reference to both lambdas. If the caller changes a mutable event
     * after this returns, the controllers may see the changed state, because they run later on the
     * dispatcher.
     */
    override fun sendAppSessionEvent(appSessionEvent: AppSessionEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendAppSessionEvent(appSessionEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendAppSessionEvent(appSessionEvent) }
        )
    }

    override fun sendAccountEvent(accountEvent: AccountEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendAccountEvent(accountEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendAccountEvent(accountEvent) }
        )
    }

    override fun sendMultiDeviceEvent(multiDeviceEvent: MultiDeviceEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendMultiDeviceEvent(multiDeviceEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendMultiDeviceEvent(multiDeviceEvent)
            }
        )
    }

    override fun sendBackupEvent(backupEvent: BackupEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendBackupEvent(backupEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendBackupEvent(backupEvent) }
        )
    }

    override fun sendUserAccountEvent(userAccountEvent: UserAccountEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendUserAccountEvent(userAccountEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendUserAccountEvent(userAccountEvent)
            }
        )
    }

    override fun sendPushNotificationEvent(pushNotificationEvent: PushNotificationEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendPushNotificationEvent(pushNotificationEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendPushNotificationEvent(pushNotificationEvent)
            }
        )
    }

    override fun sendOneTouchEvent(oneTouchEvent: OneTouchEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendOneTouchEvent(oneTouchEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendOneTouchEvent(oneTouchEvent) }
        )
    }

    override fun sendWidgetEvent(widgetEvent: WidgetEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendWidgetEvent(widgetEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendWidgetEvent(widgetEvent) }
        )
    }

    override fun sendErrorEvent(errorEvent: ErrorEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendErrorEvent(errorEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendErrorEvent(errorEvent) }
        )
    }

    override fun sendEncryptedStorageEvent(encryptedStorageEvent: EncryptedStorageEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendEncryptedStorageEvent(encryptedStorageEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendEncryptedStorageEvent(encryptedStorageEvent)
            }
        )
    }

    override fun sendSearchBarEvent(searchBarEvent: SearchBarEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendSearchBarEvent(searchBarEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendSearchBarEvent(searchBarEvent) }
        )
    }

    override fun sendLinkButtonEvent(linkButtonEvent: LinkButtonEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendLinkButtonEvent(linkButtonEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendLinkButtonEvent(linkButtonEvent)
            }
        )
    }

    override fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendTransactionalOtpEvent(transactionalOtpEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendTransactionalOtpEvent(transactionalOtpEvent)
            }
        )
    }

    override fun sendScanQRCodeEvent(scanQRCodeEvent: ScanQRCodeEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendScanQRCodeEvent(scanQRCodeEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendScanQRCodeEvent(scanQRCodeEvent) }
        )
    }

    override fun sendAddAccountEvent(addAccountEvent: AddAccountEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendAddAccountEvent(addAccountEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendAddAccountEvent(addAccountEvent)
            }
        )
    }

    override fun sendSecurityTestEvent(securityTestEvent: SecurityTestEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendSecurityTestEvent(securityTestEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendSecurityTestEvent(securityTestEvent)
            }
        )
    }

    override fun sendEmailValidationEvent(emailValidationEvent: EmailValidationEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendEmailValidationEvent(emailValidationEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendEmailValidationEvent(emailValidationEvent)
            }
        )
    }

    override fun sendDecryptAttemptEvent(decryptAttemptEvent: DecryptAttemptEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendDecryptAttemptEvent(decryptAttemptEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendDecryptAttemptEvent(decryptAttemptEvent)
            }
        )
    }

    override fun sendInAppUpdateEvent(inAppUpdateEvent: InAppUpdateEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendInAppUpdateEvent(inAppUpdateEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendInAppUpdateEvent(inAppUpdateEvent)
            }
        )
    }

    override fun sendButtonClickEvent(buttonClickEvent: ButtonClickEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendButtonClickEvent(buttonClickEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendButtonClickEvent(buttonClickEvent)
            }
        )
    }

    override fun sendDeviceInvalidationEvent(deviceInvalidationEvent: DeviceInvalidationEvent) {
        sendEventAsync(
            eventCall = {
                legacyAnalyticsController.sendDeviceInvalidationEvent(deviceInvalidationEvent)
            },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendDeviceInvalidationEvent(deviceInvalidationEvent)
            }
        )
    }

    override fun sendEncryptionEvent(encryptionEvent: EncryptionEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendEncryptionEvent(encryptionEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendEncryptionEvent(encryptionEvent)
            }
        )
    }

    override fun sendAttestationEvent(attestationEvent: AttestationEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendAttestationEvent(attestationEvent) },
            onNewAnalyticsEnabled = {
                jwtAnalyticsController.sendAttestationEvent(attestationEvent)
            }
        )
    }

    /**
     * The parameter is named event here and in sendMeasureDurationEvent, unlike in the other
     * overrides, but the routing is unchanged.
     */
    override fun sendSecureStorageEvent(event: SecureStorageEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendSecureStorageEvent(event) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendSecureStorageEvent(event) }
        )
    }

    override fun sendMeasureDurationEvent(event: MeasureDurationEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendMeasureDurationEvent(event) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendMeasureDurationEvent(event) }
        )
    }

    /**
     * Each override must name the same method on both controllers. If the lambdas called different
     * methods, the legacy and jwt paths would record different event kinds for one call.
     */
    override fun sendSecurityInstallationEvent(securityInstallationEvent: SecurityInstallationEvent) {
        sendEventAsync(
            eventCall = { legacyAnalyticsController.sendSecurityInstallationEvent(securityInstallationEvent) },
            onNewAnalyticsEnabled = { jwtAnalyticsController.sendSecurityInstallationEvent(securityInstallationEvent) }
        )
    }

    // Reading the unset delegate throws, so the flag is fetched once and then cached.
    private suspend fun useNewAnalytics() = try {
        // Succeeds on every call after a value has been stored, which skips the use-case call
        // entirely.
        cachedUseNewAnalytics
    } catch (ex: Exception) {
        // Runs only while the cache is unset. If the use case throws, no assignment happens and
        // the exception leaves useNewAnalytics. The coroutine then ends without the jwt send, and
        // the next event retries the lookup.
        cachedUseNewAnalytics = getFeatureEnabledUseCase(FeatureFlag.NEW_ANALYTICS)
        cachedUseNewAnalytics
    }

    /**
     * eventCall always runs, and onNewAnalyticsEnabled runs only when the flag is true. Example:
     * with the flag false, sendBackupEvent(e) reaches only
     * legacyAnalyticsController.sendBackupEvent(e). With the flag true, both controllers get e,
     * legacy first.
     */
    private fun sendEventAsync(eventCall: () -> Unit, onNewAnalyticsEnabled: () -> Unit) {
        // A fresh CoroutineScope with no parent job is created for each event, so nothing here
        // cancels these sends. Separate events may run concurrently on the dispatcher and finish
        // in any order.
        CoroutineScope(dispatcher).launch {
            // The legacy send happens before the flag is read, so it is never held back by the
            // flag lookup. If it throws, the rest of this coroutine is skipped and the jwt
            // controller gets nothing for this event.
            eventCall.invoke()
            // Suspends in the use case only until a lookup has succeeded. After that, it returns
            // the cached value directly.
            if (useNewAnalytics()) {
                onNewAnalyticsEnabled.invoke()
            }
        }
    }
}
