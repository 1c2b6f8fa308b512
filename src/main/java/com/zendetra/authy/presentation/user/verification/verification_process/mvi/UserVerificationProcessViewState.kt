/*
 * Holds the immutable screen state for a user verification flow, as a data class whose methods
 * each return a copy with only the fields for one outcome changed. Callers start from init and
 * chain these methods, and any field a method does not name carries over from the previous state.
 * None of the methods set the nullable event fields back to null, so an earlier event stays set
 * until a later call replaces it.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import androidx.annotation.DrawableRes
import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

data class UserVerificationProcessViewState(
    val title: String,
    val description: String,
    val verificationMethod: VerificationMethod,

    @DrawableRes val actionIcon: Int?,
    val actionText: String,
    val isLoading: Boolean,
    val loadingMessage: String,
    val isResendVerificationTimerRunning: Boolean,

    val pinLength: ViewEvent<Int>,
    val invalidVerificationPin: ViewEvent<Unit>?,
    val invalidWhatsAppVerification: ViewEvent<Unit>?,
    val smsAutomaticallyRead: ViewEvent<Unit>?,
    val verificationCompleted: ViewEvent<Int>?,
    val startingVerificationError: ViewEvent<String>?,
    val startingVerificationErrorCode: String?,
    val availableMethods: List<VerificationMethod>,
    val error: ViewEvent<String>?,
) : ViewState {

    /**
     * Switches the active method and turns loading on, but keeps the current title and
     * description.
     */
    fun loadingState(
        message: String,
        verificationMethod: VerificationMethod,
    ) = copy(
        verificationMethod = verificationMethod,
        isLoading = true,
        loadingMessage = message,
    )

    /**
     * Ends loading and wraps the length in a new ViewEvent, so a pinLength of 6 becomes
     * ViewEvent(6).
     */
    fun verificationStartedState(
        title: String,
        description: String,
        pinLength: Int,
    ) = copy(
        title = title,
        description = description,
        isLoading = false,
        pinLength = ViewEvent(pinLength),
    )

    /**
     * Changes only the resend action area and leaves isLoading as it was.
     */
    fun resendVerificationRemainingSecondsState(
        isResendVerificationTimerRunning: Boolean,
        actionText: String,
        @DrawableRes actionIcon: Int,
    ) = copy(
        actionIcon = actionIcon,
        actionText = actionText,
        isResendVerificationTimerRunning = isResendVerificationTimerRunning,
    )

    /**
     * Replaces only the texts, so any loading flag already set stays on.
     */
    fun deviceRejectedState(
        title: String,
        description: String,
    ) = copy(
        title = title,
        description = description,
    )

    /**
     * Carries the restored token count inside the event, so a count of 3 becomes ViewEvent(3).
     */
    fun verificationCompletedState(
        restoredTokensCount: Int,
    ) = copy(
        verificationCompleted = ViewEvent(restoredTokensCount),
    )

    /**
     * Turns loading off and raises a Unit event in a single copy.
     */
    fun invalidVerificationPinState() = copy(
        isLoading = false,
        invalidVerificationPin = ViewEvent(Unit),
    )

    fun invalidWhatsAppVerificationState() = copy(
        isLoading = false,
        invalidWhatsAppVerification = ViewEvent(Unit),
    )

    fun smsAutomaticallyReadState() = copy(
        smsAutomaticallyRead = ViewEvent(Unit),
    )

    /**
     * errorCode defaults to null, so a call without it overwrites any earlier code with null.
     */
    fun startingVerificationErrorState(
        error: String,
        errorCode: String? = null,
    ) = copy(
        isLoading = false,
        startingVerificationError = ViewEvent(error),
        startingVerificationErrorCode = errorCode,
    )

    fun errorState(
        error: String,
    ) = copy(
        isLoading = false,
        error = ViewEvent(error),
    )

    /**
     * Replaces the whole list rather than merging into it, and an empty list is accepted.
     */
    fun verificationMethodsFetchedState(
        methods: List<VerificationMethod>,
    ) = copy(
        availableMethods = methods,
    )

    companion object {
        // The getter builds a new instance on each access, starting with SMS and a non-null
        // ViewEvent(0) for pinLength.
        val init: UserVerificationProcessViewState
            get() = UserVerificationProcessViewState(
                title = "",
                description = "",
                verificationMethod = VerificationMethod.SMS,
                actionIcon = null,
                actionText = "",
                isLoading = false,
                loadingMessage = "",
                isResendVerificationTimerRunning = false,

                pinLength = ViewEvent(0),
                invalidVerificationPin = null,
                invalidWhatsAppVerification = null,
                smsAutomaticallyRead = null,
                verificationCompleted = null,
                startingVerificationError = null,
                startingVerificationErrorCode = null,
                availableMethods = emptyList(),
                error = null,
            )
    }
}
