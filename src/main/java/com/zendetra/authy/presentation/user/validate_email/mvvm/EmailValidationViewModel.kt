/*
 * Drives the email OTP validation screen: it sends, resends and verifies one-time codes through
 * EmailValidationUseCase, runs the resend countdown and reports analytics events. Each action
 * launches a coroutine in viewModelScope that turns the use case's response flow into request
 * states pushed into one of three private StateFlows. A single collector started in init merges
 * those flows and folds each emission into a copy of the current EmailValidationViewState, exposed
 * read-only as state. Resend calls are counted, and that count is attached to every email
 * validation analytics event.
 */
package com.zendetra.authy.presentation.user.validate_email.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ButtonClickEvent
import com.zendetra.analytics.events.EmailValidationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.domain.user.verification.EmailValidationResponse
import com.zendetra.authy.domain.user.verification.use_case.EmailValidationUseCase
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.validate_email.di.EmailValidationScope
import com.zendetra.common.feature_flag.entity.ExperimentFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@OpenAnnotation
@EmailValidationScope
class EmailValidationViewModel @Inject constructor(
    private val emailValidationUseCase: EmailValidationUseCase,
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val analyticsController: AnalyticsController
) : ViewModel() {

    /**
     * Both request flows start at null, so the fold ignores them until the first request.
     * StateFlow drops a value equal to its current one, so an identical repeated state, such as
     * the same failure message twice, produces no new view state.
     */
    private val sendOTPResultFlow = MutableStateFlow<SendOTPRequestState?>(null)
    private val verifyOTPResultFlow = MutableStateFlow<VerifyOTPRequestState?>(null)
    /**
     * Starts at 0, which unlike the nulls is emitted and folded, so remainingSecondsForResend in
     * the view state begins at 0.
     */
    private val remainingSecondForResendFlow = MutableStateFlow(0)

    /**
     * Incremented only by resendOtp and not reset here; sent as resendEmailOtpCount in each email
     * validation event.
     */
    private var resendOtpCount = 0
    /**
     * Only the init collector writes this; callers observe it through state.
     */
    private val _state = MutableStateFlow(EmailValidationViewState())
    val state: Flow<EmailValidationViewState>
        get() = _state

    init {
        viewModelScope.launch {
            // Folds whichever source flow emitted into the current view state.
            merge(sendOTPResultFlow, verifyOTPResultFlow, remainingSecondForResendFlow)
                .map { requestState ->
                    var previousState = _state.value
                    // Null values, the initial state of the two request flows, leave the previous
                    // state unchanged.
                    requestState?.let {
                        // The source is found by comparing the value with each flow's current
                        // value using equals, in this order. A request state never equals an Int,
                        // so a countdown emission of 30 fails the first two checks and matches
                        // remainingSecondForResendFlow.value of 30.
                        when (it) {
                            // Send states turn on only the send spinner and clear the verify one;
                            // the skip option is reread from the feature flag on every send
                            // update.
                            sendOTPResultFlow.value -> {
                                previousState = previousState.copy(
                                    isSendOtpRequesting = ViewEvent(it is SendOTPRequestState.OnRequesting),
                                    isVerifyOtpRequesting = ViewEvent(false),
                                    isSkipEnabled = featureFlagUsecase.isFeatureEnabled(
                                        ExperimentFlag.SKIP_EMAIL_VALIDATION
                                    ),
                                    errorMessage = ViewEvent(
                                        when (it) {
                                            is SendOTPRequestState.OnError -> {
                                                // Thrown errors and API failures share errorMessage
                                                // here; this branch never touches apiFailureMessage
                                                // or isSuccess, so copy keeps their earlier values.
                                                it.message
                                            }
                                            is SendOTPRequestState.OnApiFailure -> {
                                                it.message
                                            }
                                            else -> null
                                        }
                                    )
                                )
                            }
                            // Verify states split failures: thrown errors go to errorMessage and
                            // API rejections to apiFailureMessage. isSuccess is true only on
                            // OnSuccess, so a later verify request sets it back to false.
                            verifyOTPResultFlow.value -> {
                                previousState = previousState.copy(
                                    isSendOtpRequesting = ViewEvent(false),
                                    isVerifyOtpRequesting = ViewEvent(it is VerifyOTPRequestState.OnRequesting),
                                    isSkipEnabled = featureFlagUsecase.isFeatureEnabled(
                                        ExperimentFlag.SKIP_EMAIL_VALIDATION
                                    ),
                                    errorMessage = ViewEvent(
                                        when (it) {
                                            is VerifyOTPRequestState.OnError -> {
                                                it.message
                                            }
                                            else -> null
                                        }
                                    ),
                                    apiFailureMessage = ViewEvent(
                                        when (it) {
                                            is VerifyOTPRequestState.OnApiFailure -> {
                                                it.message
                                            }
                                            else -> null
                                        }
                                    ),
                                    isSuccess = it is VerifyOTPRequestState.OnSuccess
                                )
                            }
                            remainingSecondForResendFlow.value -> {
                                // The cast holds because only this flow emits Int.
                                previousState = previousState.copy(
                                    remainingSecondsForResend = it as Int
                                )
                            }
                        }
                    }
                    // When no branch matches, the state is returned unchanged and written back as
                    // is.
                    previousState
                }.collect {
                    // map and collect run in one coroutine, so each fold reads the state written
                    // by the previous one.
                    _state.value = it
                }
        }
    }

    /**
     * The countdown starts before the request, so the resend timer runs even if sending fails.
     */
    fun sendOtp(userId: String) {
        startCountDownForResendOTP()
        mapSendOTPResponseToRequestStateFlow(emailValidationUseCase.sendOtp(userId), sendOTPResultFlow)
    }

    fun resendOtp(userId: String) {
        // Counted before the request, so a resend that fails still counts in analytics.
        resendOtpCount++
        startCountDownForResendOTP()
        mapSendOTPResponseToRequestStateFlow(emailValidationUseCase.resendOtp(userId), sendOTPResultFlow)
    }

    /**
     * No countdown here; the result lands in verifyOTPResultFlow and is folded by the verify
     * branch.
     */
    fun verifyOtp(userId: String, otp: String) {
        mapVerifyOTPResponseToRequestStateFlow(emailValidationUseCase.verifyOtp(userId, otp), verifyOTPResultFlow)
    }

    /**
     * Only records the skip through the use case; view state and analytics are not touched here.
     */
    fun onSkipEmailValidation() {
        emailValidationUseCase.setEmailValidationSkipped()
    }

    /**
     * Each call launches its own collection of the use case's countdown flow and relays every
     * value into remainingSecondForResendFlow.
     */
    private fun startCountDownForResendOTP() {
        viewModelScope.launch {
            emailValidationUseCase.startCountdownToResendVerification()
                .onEach {
                    remainingSecondForResendFlow.emit(it)
                }
                .collect()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun mapSendOTPResponseToRequestStateFlow(
        responseFlow: Flow<EmailValidationResponse>,
        requestStateFlow: MutableStateFlow<SendOTPRequestState?>
    ) {
        // onStart emits OnRequesting before the response flow produces anything. catch handles
        // exceptions thrown upstream, including from onStart and onEach, turns them into OnError
        // with a readable message, and then the collection ends.
        viewModelScope.launch {
            responseFlow
                .onStart {
                    requestStateFlow.emit(SendOTPRequestState.OnRequesting)
                }
                .onEach {
                    // For example a response with isSuccessful false and message "Invalid" yields
                    // OnApiFailure("Invalid"), which the fold shows as errorMessage with the send
                    // spinner off.
                    if (it.isSuccessful) {
                        requestStateFlow.emit(SendOTPRequestState.OnSuccess)
                    } else {
                        requestStateFlow.emit(SendOTPRequestState.OnApiFailure(it.message))
                    }
                }
                .catch { error ->
                    requestStateFlow.emit(SendOTPRequestState.OnError(error.toReadableError().throwableErrorMessage))
                }
                .collect()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun mapVerifyOTPResponseToRequestStateFlow(
        responseFlow: Flow<EmailValidationResponse>,
        requestStateFlow: MutableStateFlow<VerifyOTPRequestState?>
    ) {
        // Same pipeline as the send mapper but with verify states, so an API rejection reaches
        // apiFailureMessage instead of errorMessage.
        viewModelScope.launch {
            responseFlow
                .onStart {
                    requestStateFlow.emit(VerifyOTPRequestState.OnRequesting)
                }
                .onEach {
                    if (it.isSuccessful) {
                        requestStateFlow.emit(VerifyOTPRequestState.OnSuccess)
                    } else {
                        requestStateFlow.emit(VerifyOTPRequestState.OnApiFailure(it.message))
                    }
                }
                .catch { error ->
                    requestStateFlow.emit(VerifyOTPRequestState.OnError(error.toReadableError().throwableErrorMessage))
                }
                .collect()
        }
    }

    /**
     * The four track methods differ only in event type; all pass the country code, the reminder
     * flag and the current resend count.
     */
    fun trackEmailValidationStarted(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(EventType.EMAIL_VALIDATION_STARTED, countryCode, hasStartedFromReminder)
    }

    fun trackEmailValidationSucceeded(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(EventType.EMAIL_VALIDATION_SUCCEEDED, countryCode, hasStartedFromReminder)
    }

    fun trackEmailValidationFailed(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(EventType.EMAIL_VALIDATION_FAILED, countryCode, hasStartedFromReminder)
    }

    fun trackEmailValidationSkipped(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(EventType.EMAIL_VALIDATION_SKIPPED, countryCode, hasStartedFromReminder)
    }

    private fun sendEmailValidationEvent(
        eventType: EventType,
        countryCode: String,
        hasStartedFromReminder: Boolean
    ) {
        // The as cast throws ClassCastException if the factory returns another event type for the
        // given type.
        val event = EventFactory.createEvent(eventType) as EmailValidationEvent
        event.apply {
            // Every email validation event sent here is flagged as a new user.
            newUser = true
            this.countryCode = countryCode
            this.hasStartedFromReminder = hasStartedFromReminder
            // Read at send time, so a succeeded event reports every resend made before it.
            resendEmailOtpCount = resendOtpCount
        }
        analyticsController.sendEmailValidationEvent(event)
    }

    fun trackEditEmailButtonClick() {
        // Sent with no fields set beyond what the factory provides.
        val event = EventFactory.createEvent(
            EventType.EDIT_EMAIL_CTA_CLICK
        ) as ButtonClickEvent
        analyticsController.sendButtonClickEvent(event)
    }

    /**
     * A send request goes to OnRequesting, then OnSuccess, OnApiFailure with the server message,
     * or OnError for a thrown exception.
     */
    sealed class SendOTPRequestState {
        object OnRequesting : SendOTPRequestState()
        object OnSuccess : SendOTPRequestState()
        /**
         * message may be null, which becomes a null errorMessage in the view state.
         */
        data class OnApiFailure(val message: String? = null) : SendOTPRequestState()
        data class OnError(val message: String) : SendOTPRequestState()
    }

    /**
     * A separate type from the send states, so a verify value never equals a send value and the
     * fold's equality checks send it to the verify branch.
     */
    sealed class VerifyOTPRequestState {
        object OnRequesting : VerifyOTPRequestState()
        object OnSuccess : VerifyOTPRequestState()
        data class OnApiFailure(val message: String? = null) : VerifyOTPRequestState()
        data class OnError(val message: String) : VerifyOTPRequestState()
    }
}
