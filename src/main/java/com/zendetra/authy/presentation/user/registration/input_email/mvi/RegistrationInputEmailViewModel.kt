/*
 * Connects the email registration screen to its state machine and to analytics. UI actions are
 * forwarded to the state machine, and its view state is exposed as a StateFlow. Two in-memory
 * fields record whether the email hint selector was shown and how the email was entered. The
 * recorded input method goes into the registration email analytics event, so it has to be set
 * before trackRegistrationEmail is called to be reported.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import androidx.lifecycle.ViewModel
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.stateMachineThreader
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
@RegistrationScope
class RegistrationInputEmailViewModel @Inject constructor(
    registrationInputEmailStateMachineFactory: RegistrationInputEmailStateMachine.Factory,
    private val analyticsController: AnalyticsController,
    private val firebaseAnalyticsController: FirebaseAnalyticsController
) : ViewModel() {
    private var emailHintSelectorDisplayed = false
    /**
     * Stays MANUAL until the screen sets another method. trackRegistrationEmail reads it.
     */
    private var emailEnteredMethod: RegistrationEvent.InputMethod = RegistrationEvent.InputMethod.MANUAL

    /**
     * One state machine per ViewModel, built with the threader from stateMachineThreader.
     */
    private val registrationInputEmailStateMachine =
        registrationInputEmailStateMachineFactory.create(stateMachineThreader)
    /**
     * Reads through to the state machine on every access; nothing is cached here.
     */
    val viewState: StateFlow<RegistrationInputEmailViewState>
        get() = registrationInputEmailStateMachine.viewState

    fun getEmailHintSelectorDisplayed(): Boolean {
        return emailHintSelectorDisplayed
    }

    fun setEmailHintSelectorDisplayed(emailHintSelectorDisplayed: Boolean) {
        this.emailHintSelectorDisplayed = emailHintSelectorDisplayed
    }

    fun getEmailEnteredMethod(): RegistrationEvent.InputMethod {
        return emailEnteredMethod
    }

    fun setEmailEnteredMethod(emailEnteredMethod: RegistrationEvent.InputMethod) {
        this.emailEnteredMethod = emailEnteredMethod
    }

    fun processAction(action: RegistrationInputEmailViewAction) {
        registrationInputEmailStateMachine.processViewAction(action)
    }

    fun trackRegistrationEmail(countryCode: String) {
        // The cast assumes the factory returns a RegistrationEvent for this type; any other type
        // makes it throw ClassCastException.
        val event = EventFactory.createEvent(EventType.REGISTRATION_EMAIL) as RegistrationEvent
        event.setIsNew(true)
        event.setEmailEnteredMethod(getEmailEnteredMethod())
        event.setCountryCode(countryCode)
        analyticsController.sendRegistrationEvent(event)
    }

    fun trackRegistrationEmailSuccessful() {
        firebaseAnalyticsController.logRegistrationEmailSuccessfulEvent()
    }
}
