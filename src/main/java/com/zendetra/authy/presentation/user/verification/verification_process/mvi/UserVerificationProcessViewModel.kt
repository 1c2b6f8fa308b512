/*
 * Exposes the verification screen's state and its action entry point by building a
 * UserVerificationProcessStateMachine from the assisted VerificationProcessData, and sends
 * registration analytics events tied to that data. viewState and processAction forward straight to
 * the state machine, which is created once per view model instance as its fields initialise. Each
 * tracking method builds an event through EventFactory, fills it from its arguments or storage,
 * and passes it to AnalyticsController. The remaining helpers pick fallback verification methods
 * and decide whether an error code should open the account recovery modal.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import androidx.lifecycle.ViewModel

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ButtonClickEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.di.AssistedViewModelFactory
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.CALL
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.PUSH
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.SMS
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod.WHATS_APP
import com.zendetra.authy.extensions.stateMachineThreader
import com.zendetra.authy.presentation.user.verification.WhatsAppVerification
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.util.TimeUnit

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
open class UserVerificationProcessViewModel @AssistedInject constructor(
    userVerificationProcessStateMachineFactory:
        UserVerificationProcessStateMachine.Factory,
    private val analyticsController: AnalyticsController,
    private val analyticsInfoStorage: AnalyticsInfoStorage,
    private val whatsAppVerification: WhatsAppVerification,
    @Assisted private val verificationProcessData: VerificationProcessData,
) : ViewModel() {

    /**
     * Created during construction, so the StartVerificationAction built from
     * verificationProcessData reaches the state machine as soon as the view model exists. The
     * threader comes from the stateMachineThreader extension.
     */
    private val userVerificationProcessStateMachine: UserVerificationProcessStateMachine =
        userVerificationProcessStateMachineFactory.create(
            verificationProcessData = verificationProcessData,
            threader = stateMachineThreader,
        )

    val viewState: StateFlow<UserVerificationProcessViewState>
        get() = userVerificationProcessStateMachine.viewState

    /**
     * Nothing is returned here; the outcome of an action is observed through viewState.
     */
    fun processAction(action: UserVerificationProcessViewAction) {
        userVerificationProcessStateMachine.processViewAction(action)
    }

    /**
     * Unlike trackRegistrationFinished, this event carries only the country code and new-user flag
     * passed in.
     */
    fun trackSmsAutomaticallyRead(countryCode: String, isNewUser: Boolean) {
        val event = EventFactory.createEvent(EventType.REGISTRATION_SMS_AUTOMATICALLY_READ)
        as RegistrationEvent
        event.setCountryCode(countryCode)
        event.setIsNew(isNewUser)
        analyticsController.sendRegistrationEvent(event)
    }

    /**
     * The method reported is read from verificationProcessData, which never changes. The event
     * therefore names the method the flow was created with, not any alternative the user switches
     * to later.
     */
    fun trackRegistrationFinished(countryCode: String, isNewUser: Boolean) {
        val event = EventFactory.createEvent(EventType.REGISTRATION_FINISH) as RegistrationEvent

        // The when is exhaustive over VerificationMethod, so adding an enum value stops
        // compilation here until it gets a mapping. PUSH is reported as DEVICE.
        val verificationMethod =
            when (verificationProcessData.verificationMethod) {
                PUSH -> RegistrationEvent.VerificationMethod.DEVICE
                WHATS_APP -> RegistrationEvent.VerificationMethod.WHATS_APP
                SMS -> RegistrationEvent.VerificationMethod.SMS
                CALL -> RegistrationEvent.VerificationMethod.CALL
            }
        event.setVerificationMethod(verificationMethod)
        event.setCountryCode(countryCode)
        event.setIsNew(isNewUser)

        val startTime = analyticsInfoStorage.registrationStartTime
        // -1L marks a start time that storage lacks. In that case the session duration is left
        // unset instead of being computed from the sentinel.
        if (startTime != -1L) {
            val regSessionTimeInMillis = System.currentTimeMillis() - startTime
            event.setRegistrationSessionTimeInSeconds(
                TimeUnit.MILLISECONDS.toSeconds(regSessionTimeInMillis),
            )
        }
        val appFirstOpenTime = analyticsInfoStorage.appFirstOpenTime
        // The same sentinel rule applies to the install time, so the minutes since install are
        // only set when a first-open time was stored.
        if (appFirstOpenTime != -1L) {
            val appTimeSinceInstall = System.currentTimeMillis() - appFirstOpenTime
            val regTimeFromInstallInMinutes = TimeUnit.MILLISECONDS.toMinutes(appTimeSinceInstall)
            event.setRegistrationTimeFromInstallInMinutes(regTimeFromInstallInMinutes)
        }
        analyticsController.sendRegistrationEvent(event)
    }

    fun trackEditPhoneNumberButtonClick() {
        val event = EventFactory.createEvent(EventType.EDIT_PHONE_NUMBER_CTA_CLICK)
        as ButtonClickEvent
        analyticsController.sendButtonClickEvent(event)
    }

    /**
     * Together with getSecondVerificationMethod, this yields two alternatives that differ from
     * each other and from the input for every method. For example, SMS gives WHATS_APP then CALL,
     * and CALL gives WHATS_APP then SMS.
     */
    fun getFirstVerificationMethod(
        verificationMethod: VerificationMethod,
    ): VerificationMethod =
        when (verificationMethod) {
            PUSH -> SMS
            WHATS_APP -> SMS
            SMS -> WHATS_APP
            CALL -> WHATS_APP
        }

    /**
     * Returns CALL for every method except CALL itself, which falls back to SMS, so the second
     * choice never repeats the current method.
     */
    fun getSecondVerificationMethod(
        verificationMethod: VerificationMethod,
    ): VerificationMethod =
        when (verificationMethod) {
            PUSH -> CALL
            WHATS_APP -> CALL
            SMS -> CALL
            CALL -> SMS
        }

    fun isWhatsAppSmsOrchestrationEnabled(): Boolean {
        return whatsAppVerification.isWhatsAppSmsOrchestrationEnabled()
    }

    /**
     * A null code is not in the list, so the result is false.
     */
    fun shouldOpenAccountRecoveryModal(errorCode: String?): Boolean {
        return errorCode in RECOVERY_MODAL_ERROR_CODES
    }

    fun trackAccountRecoveryModalDisplayed() {
        val event = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISPLAYED)
        as RegistrationEvent
        analyticsController.sendRegistrationEvent(event)
    }

    fun trackAccountRecoveryLinkClicked() {
        val event = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_LINK_CLICKED)
        as RegistrationEvent
        analyticsController.sendRegistrationEvent(event)
    }

    fun trackAccountRecoveryModalDismissed() {
        val event = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISMISSED)
        as RegistrationEvent
        analyticsController.sendRegistrationEvent(event)
    }

    /**
     * The assisted input for both the view model and its state machine. As a data class, it
     * compares by all six fields.
     */
    data class VerificationProcessData(
        val userId: String,
        val countryCode: String,
        val phoneNumber: String,
        val verificationMethod: VerificationMethod,
        val deviceCount: Int,
        val isMultiDevicePushOnly: Boolean,
    )

    /**
     * Dagger generates this factory; callers pass VerificationProcessData to get a view model
     * whose state machine is already built.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<VerificationProcessData> {
        override fun create(data: VerificationProcessData): UserVerificationProcessViewModel
    }
}
