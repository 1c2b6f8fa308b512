/*
 * Drives a screen that verifies a signed-in user's primary email with a one-time code, and reports
 * analytics about the attempt. The send, resend and verify calls each run a use-case flow in
 * viewModelScope and map its result into one of two request-state flows. Send and resend also
 * start a resend countdown. The `state` getter combines the two request states and the countdown
 * into a single view state. The tracking methods send email-validation events that carry the
 * number of resends made so far.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.EmailValidationEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.api.apis.EmailType
import com.zendetra.authy.domain.user.verification.EmailValidationResponse
import com.zendetra.authy.domain.user.verification.use_case.AuthenticatedEmailValidationUseCase
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.di.AuthenticatedEmailValidationScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@OpenAnnotation
@AuthenticatedEmailValidationScope
open class AuthEmailValidationViewModel @Inject constructor(
    private val emailValidationUseCase: AuthenticatedEmailValidationUseCase,
    private val analyticsController: AnalyticsController
) : ViewModel() {

    /**
     * Counts resendOtp calls for this ViewModel instance and is reported as resendEmailOtpCount in
     * every analytics event; sendOtp does not reset it.
     */
    private var resendOtpCount = 0

    // region private model
    private val sendOTPResultFlow = MutableStateFlow<EmailValidationRequestState?>(null)
    private val verifyOTPResultFlow = MutableStateFlow<EmailValidationRequestState?>(null)
    /**
     * Holds the latest countdown value, starting at 0 until the use case emits one.
     */
    private val remainingSecondForResendFlow = MutableStateFlow(0)

    /**
     * Covers the lifecycle of one request: OnRequesting while it runs, OnSuccess or OnApiFailure
     * for each response received, and OnError when the flow throws.
     */
    sealed class EmailValidationRequestState {
        object OnRequesting : EmailValidationRequestState()
        data class OnApiFailure(val message: String? = null) : EmailValidationRequestState()
        object OnSuccess : EmailValidationRequestState()
        data class OnError(val message: String) : EmailValidationRequestState()
    }
    // endregion

    val state: Flow<AuthEmailValidationViewState>
        get() = combine(
            sendOTPResultFlow,
            verifyOTPResultFlow,
            remainingSecondForResendFlow
        ) { sendOTPResult, verifyOTPResult, remainingSecondForResend ->

            val apiErrorMessage = (verifyOTPResult as? EmailValidationRequestState.OnApiFailure)
                ?.message

            // Picks the first message found, in this order: a thrown verify error, then a send API
            // failure, then a thrown send error. A verify API failure is reported through
            // apiErrorMessage instead. For example, a send that failed with message "A" plus a
            // verify that threw "B" gives errorMessage "B".
            val errorMessage =
                (verifyOTPResult as? EmailValidationRequestState.OnError)?.message
                    ?: (sendOTPResult as? EmailValidationRequestState.OnApiFailure)?.message
                    ?: (sendOTPResult as? EmailValidationRequestState.OnError)?.message

            // With the initial values (null, null, 0), nothing is in progress, both messages are
            // null and isOTPValid is false.
            AuthEmailValidationViewState(
                sendOTPInProgress = sendOTPResult == EmailValidationRequestState.OnRequesting,
                verifyOTPInProgress = verifyOTPResult == EmailValidationRequestState.OnRequesting,
                remainingSecondForResend = remainingSecondForResend,
                secondFactorCheckInProgress = false,
                errorMessage = errorMessage,
                apiErrorMessage = apiErrorMessage,
                isOTPValid = verifyOTPResult is EmailValidationRequestState.OnSuccess
            )
        }

    /**
     * Starts the countdown before requesting the code, so the resend timer runs while the send is
     * still in flight. The send result goes to sendOTPResultFlow.
     */
    fun sendOtp(userId: String, email: String) {
        startCountDownForResendOTP()
        mapResponseToRequestStateFlow(
            response = emailValidationUseCase.sendOtp(
                userId = userId,
                emailType = EmailType.PRIMARY_EMAIL.value,
                emailId = email
            ),
            mappedFlow = sendOTPResultFlow
        )
    }

    /**
     * Shares sendOTPResultFlow with sendOtp, so the view cannot tell a resend result from a
     * first-send result.
     */
    fun resendOtp(userId: String, email: String) {
        resendOtpCount++
        startCountDownForResendOTP()
        mapResponseToRequestStateFlow(
            response = emailValidationUseCase.resendOtp(
                userId = userId,
                emailType = EmailType.PRIMARY_EMAIL.value,
                emailId = email
            ),
            mappedFlow = sendOTPResultFlow
        )
    }

    /**
     * optIn is always false on this path. The result lands in verifyOTPResultFlow, which sets
     * isOTPValid and the verify messages.
     */
    fun verifyOtp(userId: String, otp: String, email: String) {
        mapResponseToRequestStateFlow(
            response = emailValidationUseCase.verifyOtp(
                userId = userId,
                emailType = EmailType.PRIMARY_EMAIL.value,
                emailId = email,
                otp = otp,
                optIn = false
            ),
            mappedFlow = verifyOTPResultFlow
        )
    }

    /**
     * Each call launches a separate collection of the use-case countdown. That collection stops
     * only when the flow completes or viewModelScope is cancelled.
     */
    private fun startCountDownForResendOTP() {
        viewModelScope.launch {
            emailValidationUseCase.startCountdownToResendVerification()
                .onEach {
                    remainingSecondForResendFlow.emit(it)
                }.collect()
        }
    }

    /**
     * Turns a response flow into request states on the given StateFlow. The work is launched, so
     * the caller returns at once and only the flow is updated.
     */
    private fun mapResponseToRequestStateFlow(
        response: Flow<EmailValidationResponse>,
        mappedFlow: MutableStateFlow<EmailValidationRequestState?>
    ) {
        viewModelScope.launch {
            response
                .onStart {
                    // Emitted before the upstream starts, so the in-progress flag is set even if
                    // the request throws at once.
                    mappedFlow.emit(EmailValidationRequestState.OnRequesting)
                }.onEach {
                    // Every emitted response overwrites the state, so a flow that emits several
                    // responses leaves only the last one visible.
                    if (it.isSuccessful) {
                        mappedFlow.emit(EmailValidationRequestState.OnSuccess)
                    } else {
                        mappedFlow.emit(EmailValidationRequestState.OnApiFailure(it.message))
                    }
                }.catch { throwable ->
                    mappedFlow.emit(
                        EmailValidationRequestState.OnError(
                            throwable.toReadableError().throwableErrorMessage
                        )
                    )
                }.collect()
        }
    }

    /**
     * The four tracking methods differ only in the EventType they pass to
     * sendEmailValidationEvent.
     */
    fun trackEmailValidationStarted(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(
            EventType.EMAIL_VALIDATION_STARTED,
            countryCode,
            hasStartedFromReminder
        )
    }

    fun trackEmailValidationSucceeded(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(
            EventType.EMAIL_VALIDATION_SUCCEEDED,
            countryCode,
            hasStartedFromReminder
        )
    }

    fun trackEmailValidationFailed(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(
            EventType.EMAIL_VALIDATION_FAILED,
            countryCode,
            hasStartedFromReminder
        )
    }

    fun trackEmailValidationSkipped(countryCode: String, hasStartedFromReminder: Boolean) {
        sendEmailValidationEvent(
            EventType.EMAIL_VALIDATION_SKIPPED,
            countryCode,
            hasStartedFromReminder
        )
    }

    /**
     * Assumes EventFactory returns an EmailValidationEvent for these event types; any other type
     * makes the cast throw ClassCastException.
     */
    private fun sendEmailValidationEvent(
        eventType: EventType,
        countryCode: String,
        hasStartedFromReminder: Boolean
    ) {
        (EventFactory.createEvent(eventType) as EmailValidationEvent).apply {
            // Always marked as a new user on this authenticated path.
            newUser = true
            this.countryCode = countryCode
            this.hasStartedFromReminder = hasStartedFromReminder
            resendEmailOtpCount = resendOtpCount
        }.let {
            analyticsController.sendEmailValidationEvent(it)
        }
    }

}
