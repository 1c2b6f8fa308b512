/*
 * Connects a verification-selector screen to its state machine and to analytics. Building the view
 * model turns the assisted Arguments into a state machine through the injected factory. The screen
 * then reads viewState and sends actions through processAction, which only forwards them. WhatsApp
 * checks are delegated to WhatsAppVerification. The track methods build RegistrationEvent objects
 * from EventFactory and send them through AnalyticsController.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.di.AssistedViewModelFactory
import com.zendetra.authy.extensions.stateMachineThreader
import com.zendetra.authy.presentation.user.verification.WhatsAppVerification

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
class UserVerificationSelectorViewModel @AssistedInject constructor(
    userVerificationSelectorStateMachineFactory: UserVerificationSelectorStateMachine.Factory,
    private val whatsAppVerification: WhatsAppVerification,
    private val analyticsController: AnalyticsController,
    @Assisted private val data: Arguments,
) : ViewModel() {

    /**
     * Holds the values passed to the state machine factory, which match its assisted parameters
     * one to one.
     */
    data class Arguments(
        val authyId: String,
        val countryCode: String,
        val deviceCount: Int,
        val multiDevicePushOnly: Boolean
    )

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<Arguments> {
        override fun create(data: Arguments): UserVerificationSelectorViewModel
    }

    /**
     * Created once, when the view model is built, so the initial get-methods action comes from the
     * Arguments given at creation. The threader comes from the stateMachineThreader extension on
     * this view model.
     */
    private val userVerificationSelectorStateMachine =
        userVerificationSelectorStateMachineFactory.create(
            authyId = data.authyId,
            countryCode = data.countryCode,
            deviceCount = data.deviceCount,
            multiDevicePushOnly = data.multiDevicePushOnly,
            threader = this.stateMachineThreader
        )

    /**
     * A getter rather than a stored copy, so each read returns the state machine's own flow.
     */
    val viewState: StateFlow<UserVerificationSelectorViewState>
        get() = userVerificationSelectorStateMachine.viewState

    fun processAction(action: UserVerificationSelectorViewAction) {
        userVerificationSelectorStateMachine.processViewAction(action)
    }

    fun isWhatsAppSmsOrchestrationEnabled(): Boolean = whatsAppVerification.isWhatsAppSmsOrchestrationEnabled()

    fun isWhatsAppVerificationEnabled(): Boolean = whatsAppVerification.isWhatsAppVerificationEnabled()

    fun trackVerificationMethodSelected(
        context: Context,
        countryCode: String,
        isNewUser: Boolean,
        verificationMethod: RegistrationEvent.VerificationMethod
    ) {
        // The cast assumes EventFactory returns a RegistrationEvent for this type; any other type
        // would throw ClassCastException.
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_VERIFICATION) as RegistrationEvent
        // Whether WhatsApp is installed is checked each time an event is sent, not when the view
        // model is built.
        registrationEvent.setIsWhatsAppInstalled(whatsAppVerification.isWhatsAppInstalled())
        registrationEvent.setVerificationMethod(verificationMethod)
        registrationEvent.setCountryCode(countryCode)
        registrationEvent.setIsNew(isNewUser)
        analyticsController.sendRegistrationEvent(registrationEvent)
    }

    fun trackAccountRecoveryModalDisplayed(){
        // The modal and link events carry no extra fields beyond their event type.
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISPLAYED) as RegistrationEvent
        analyticsController.sendRegistrationEvent(registrationEvent)
    }

    fun trackAccountRecoveryModalDismissed(){
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_MODAL_DISMISSED) as RegistrationEvent
        analyticsController.sendRegistrationEvent(registrationEvent)
    }

    fun trackAccountRecoveryLinkClicked(){
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_ACCOUNT_RECOVERY_LINK_CLICKED) as RegistrationEvent
        analyticsController.sendRegistrationEvent(registrationEvent)
    }

}
