/*
 * Backs the registration phone-number input screen by wrapping a state machine built once from the
 * injected factory with stateMachineThreader. Its viewState is exposed to the view, and view
 * actions are forwarded to it unchanged. Alongside it, the class exposes device attestation
 * errors, reads an in-app notice from remote config and sends registration analytics events. It
 * also starts device-risk initialization and integrity-token warm-up as background coroutines.
 * Callers should set phoneInputMethod before calling trackRegistrationCellphone, because that
 * event reads the field.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.RegistrationEvent
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.domain.access_token.WarmIntegrityTokenUseCase
import com.zendetra.authy.domain.deviceAttestation.AttestationError
import com.zendetra.authy.domain.deviceAttestation.DeviceAttestationManager
import com.zendetra.authy.domain.risk.DeviceRiskInitializationUseCase
import com.zendetra.authy.domain.risk.IsDeviceRiskEnabledUseCase
import com.zendetra.authy.extensions.stateMachineThreader
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.common.feature_flag.InAppNotice
import com.zendetra.common.feature_flag.entity.Config
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@RegistrationScope
@OpenAnnotation
open class RegistrationInputPhoneNumberViewModel @Inject constructor(
    registrationInputPhoneNumberStateMachineFactory: RegistrationInputPhoneNumberStateMachine.Factory,
    private val analyticsController: AnalyticsController,
    private val configRepository: RemoteConfigRepository,
    private val analyticsInfoStorage: AnalyticsInfoStorage,
    private val deviceAttestationManager: DeviceAttestationManager,
    private val deviceRiskInitializationUseCase: DeviceRiskInitializationUseCase,
    private val isDeviceRiskEnabledUseCase: IsDeviceRiskEnabledUseCase,
    private val warmIntegrityTokenUseCase: WarmIntegrityTokenUseCase
) : ViewModel() {

    /**
     * The background coroutines in initializeRisk and warmUpIntegrityToken switch to this
     * dispatcher, and it can be reassigned before those calls.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    var phoneNumberHintSelectorDisplayed = false

    /**
     * Stays MANUAL unless a caller changes it, and then the cellphone event reports a manual
     * entry.
     */
    var phoneInputMethod = RegistrationEvent.InputMethod.MANUAL
    /**
     * A single instance per ViewModel, so viewState and processAction always refer to the same
     * machine.
     */
    private val registrationInputPhoneNumberStateMachine =
        registrationInputPhoneNumberStateMachineFactory.create(
            stateMachineThreader
        )

    /**
     * Reads through to the state machine on every access rather than caching the flow.
     */
    val viewState: StateFlow<RegistrationInputPhoneNumberViewState>
        get() = registrationInputPhoneNumberStateMachine.viewState

    fun attestationError(): Flow<AttestationError> {
        return deviceAttestationManager.errorChannel
    }

    /**
     * The resulting state changes are seen through viewState, not returned here.
     */
    fun processAction(action: RegistrationInputPhoneNumberViewAction) {
        registrationInputPhoneNumberStateMachine.processViewAction(action)
    }

    /**
     * Nullable result, so callers must handle a missing or unparsed notice config.
     */
    fun getInAppNoticeConfig(): InAppNotice? {
        return configRepository.getValue(Config.IN_APP_NOTICE, InAppNotice::class.java)
    }

    fun trackRegistrationInitEvent() {
        // The cast throws ClassCastException if the factory returns another event type for this
        // key.
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_INIT) as RegistrationEvent
        analyticsController.sendRegistrationEvent(registrationEvent)
        // Stored in epoch milliseconds after the init event is sent.
        analyticsInfoStorage.registrationStartTime = System.currentTimeMillis()
    }

    fun trackRegistrationCellphone(countryCode: String) {
        val registrationEvent = EventFactory.createEvent(EventType.REGISTRATION_CELLPHONE) as RegistrationEvent
        // Uses whatever phoneInputMethod holds at call time.
        registrationEvent.setCellphoneEnteredMethod(phoneInputMethod)
        registrationEvent.setCountryCode(countryCode)
        analyticsController.sendRegistrationEvent(registrationEvent)
    }

    fun isDeviceRiskEnabled(): Boolean = isDeviceRiskEnabledUseCase.invoke()

    /**
     * Fire-and-forget: the job runs in viewModelScope, so it is cancelled when the ViewModel is
     * cleared, and no result reaches the caller.
     */
    fun initializeRisk() {
        viewModelScope.launch {
            withContext(dispatcher) {
                deviceRiskInitializationUseCase.invoke()
            }
        }
    }

    /**
     * Same pattern as initializeRisk: off the main thread on dispatcher and cancelled with the
     * ViewModel.
     */
    fun warmUpIntegrityToken() {
        viewModelScope.launch {
            withContext(dispatcher) {
                warmIntegrityTokenUseCase.invoke()
            }
        }
    }
}
