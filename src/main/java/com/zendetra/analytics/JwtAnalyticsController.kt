/*
 * Routes each analytics event to one of two injected repositories, chosen by event type, and sends
 * it in the background. Every public send method returns at once after launching a coroutine on
 * the dispatcher. That coroutine either sends to one fixed repository, or tries the authenticated
 * repository first and falls back to the non-authenticated one. Before any send, sendEvent has the
 * shared context provider add device, notification-channel, feature-flag, user and account
 * context, so enrichment is the same whichever repository receives the event.
 */
package com.zendetra.analytics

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
import com.zendetra.analytics.events.SecurityInstallationEvent
import com.zendetra.analytics.events.SecurityTestEvent
import com.zendetra.analytics.events.TransactionalOtpEvent
import com.zendetra.analytics.events.UserAccountEvent
import com.zendetra.analytics.events.WidgetEvent
import com.zendetra.analytics.repository.AnalyticsEventRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO and can be swapped, for example for a test dispatcher,
 * to control where the launched sends run. Each event gets its own launch, so on a multi-threaded
 * dispatcher two events sent one after another may be processed in either order.
 */
class JwtAnalyticsController(
    private val nonAuthenticatedEventRepository: AnalyticsEventRepository,
    private val authenticatedEventRepository: AnalyticsEventRepository,
    private val eventContextProvider: EventContextProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AnalyticsController {

    /**
     * Security installation, button click, link button, device invalidation, email validation,
     * error, app session, secure storage and push notification events all use the fallback order:
     * the authenticated repository first, then the non-authenticated one.
     */
    override fun sendSecurityInstallationEvent(event: SecurityInstallationEvent) {
        sendToFirstCapableRepository(event, authenticatedEventRepository, nonAuthenticatedEventRepository)
    }

    /**
     * Registration, measure duration and attestation events go only to the non-authenticated
     * repository with no canSendEvent check, so whether they are accepted is left to that
     * repository's sendEvent.
     */
    override fun sendRegistrationEvent(registrationEvent: RegistrationEvent) {
        sendToRepository(registrationEvent, nonAuthenticatedEventRepository)
    }

    override fun sendMeasureDurationEvent(event: MeasureDurationEvent) {
        sendToRepository(event, nonAuthenticatedEventRepository)
    }

    override fun sendAttestationEvent(attestationEvent: AttestationEvent) {
        sendToRepository(attestationEvent, nonAuthenticatedEventRepository)
    }

    override fun sendButtonClickEvent(buttonClickEvent: ButtonClickEvent) {
        sendToFirstCapableRepository(
            buttonClickEvent, authenticatedEventRepository, nonAuthenticatedEventRepository
        )
    }

    override fun sendLinkButtonEvent(linkButtonEvent: LinkButtonEvent) {
        sendToFirstCapableRepository(
            linkButtonEvent, authenticatedEventRepository, nonAuthenticatedEventRepository
        )
    }

    override fun sendDeviceInvalidationEvent(deviceInvalidationEvent: DeviceInvalidationEvent) {
        sendToFirstCapableRepository(
            deviceInvalidationEvent, authenticatedEventRepository, nonAuthenticatedEventRepository
        )
    }

    override fun sendEmailValidationEvent(emailValidationEvent: EmailValidationEvent) {
        sendToFirstCapableRepository(
            emailValidationEvent, authenticatedEventRepository, nonAuthenticatedEventRepository
        )
    }

    override fun sendErrorEvent(errorEvent: ErrorEvent) {
        sendToFirstCapableRepository(errorEvent, authenticatedEventRepository, nonAuthenticatedEventRepository)
    }

    override fun sendAppSessionEvent(appSessionEvent: AppSessionEvent) {
        sendToFirstCapableRepository(
            appSessionEvent,
            authenticatedEventRepository,
            nonAuthenticatedEventRepository
        )
    }

    override fun sendSecureStorageEvent(event: SecureStorageEvent) {
        sendToFirstCapableRepository(
            event,
            authenticatedEventRepository,
            nonAuthenticatedEventRepository
        )
    }

    override fun sendPushNotificationEvent(pushNotificationEvent: PushNotificationEvent) {
        sendToFirstCapableRepository(
            pushNotificationEvent,
            authenticatedEventRepository,
            nonAuthenticatedEventRepository
        )
    }

    /**
     * From here to the end of the list, each event type goes only to the authenticated repository,
     * again without calling canSendEvent first.
     */
    override fun sendProtectionPinEvent(protectionPinEvent: ProtectionPinEvent) {
        sendToRepository(protectionPinEvent, authenticatedEventRepository)
    }

    override fun sendAccountEvent(accountEvent: AccountEvent) {
        sendToRepository(accountEvent, authenticatedEventRepository)
    }

    override fun sendMultiDeviceEvent(multiDeviceEvent: MultiDeviceEvent) {
        sendToRepository(multiDeviceEvent, authenticatedEventRepository)
    }

    override fun sendBackupEvent(backupEvent: BackupEvent) {
        sendToRepository(backupEvent, authenticatedEventRepository)
    }

    override fun sendUserAccountEvent(userAccountEvent: UserAccountEvent) {
        sendToRepository(userAccountEvent, authenticatedEventRepository)
    }

    override fun sendOneTouchEvent(oneTouchEvent: OneTouchEvent) {
        sendToRepository(oneTouchEvent, authenticatedEventRepository)
    }

    override fun sendWidgetEvent(widgetEvent: WidgetEvent) {
        sendToRepository(widgetEvent, authenticatedEventRepository)
    }

    override fun sendEncryptedStorageEvent(encryptedStorageEvent: EncryptedStorageEvent) {
        sendToRepository(encryptedStorageEvent, authenticatedEventRepository)
    }

    override fun sendSearchBarEvent(searchBarEvent: SearchBarEvent) {
        sendToRepository(searchBarEvent, authenticatedEventRepository)
    }

    override fun sendTransactionalOtpEvent(transactionalOtpEvent: TransactionalOtpEvent) {
        sendToRepository(transactionalOtpEvent, authenticatedEventRepository)
    }

    override fun sendScanQRCodeEvent(scanQRCodeEvent: ScanQRCodeEvent) {
        sendToRepository(scanQRCodeEvent, authenticatedEventRepository)
    }

    override fun sendAddAccountEvent(addAccountEvent: AddAccountEvent) {
        sendToRepository(addAccountEvent, authenticatedEventRepository)
    }

    override fun sendSecurityTestEvent(securityTestEvent: SecurityTestEvent) {
        sendToRepository(securityTestEvent, authenticatedEventRepository)
    }

    override fun sendDecryptAttemptEvent(decryptAttemptEvent: DecryptAttemptEvent) {
        sendToRepository(decryptAttemptEvent, authenticatedEventRepository)
    }

    override fun sendInAppUpdateEvent(inAppUpdateEvent: InAppUpdateEvent) {
        sendToRepository(inAppUpdateEvent, authenticatedEventRepository)
    }

    override fun sendEncryptionEvent(encryptionEvent: EncryptionEvent) {
        sendToRepository(encryptionEvent, authenticatedEventRepository)
    }

    /**
     * Walks the repositories in argument order, sends to the first one whose canSendEvent returns
     * true, then stops, so an event is sent at most once. Example: if the authenticated repository
     * reports false and the non-authenticated one reports true, only the non-authenticated one
     * gets the event. If both report false, the event is dropped with no error or log. The checks
     * run inside the coroutine, so they reflect repository state when the coroutine runs, not when
     * the caller made the call.
     */
    private fun sendToFirstCapableRepository(
        event: AnalyticsEvent,
        vararg repositories: AnalyticsEventRepository,
    ) {
        CoroutineScope(dispatcher).launch {
            for (repository in repositories) {
                if (repository.canSendEvent(event)) {
                    sendEvent(event, repository)

                    // Without this break, an event accepted by the first repository would also be
                    // sent to the second.
                    break
                }
            }
        }
    }

    /**
     * This is fire-and-forget: the caller gets no result or failure signal, and the send happens
     * after this method returns.
     */
    private fun sendToRepository(event: AnalyticsEvent, repository: AnalyticsEventRepository) {
        CoroutineScope(dispatcher).launch {
            sendEvent(event, repository)
        }
    }

    /**
     * Internal and suspending, so code in this module can await a full send, context included,
     * instead of going through the launching wrappers.
     */
    internal suspend fun sendEvent(
        event: AnalyticsEvent,
        repository: AnalyticsEventRepository
    ) {
        // The context methods return nothing, so they work by adding data to the event object
        // itself. All five must run before repository.sendEvent, or the repository receives the
        // event without that context. Only addAccountContext suspends, so the coroutine may pause
        // at that step.
        eventContextProvider.addDeviceContext(event)
        eventContextProvider.addNotificationChannelsContext(event)
        eventContextProvider.addEnabledFeatureFlags(event)
        eventContextProvider.addUserContext(event)
        eventContextProvider.addAccountContext(event)

        repository.sendEvent(event)
    }
}
