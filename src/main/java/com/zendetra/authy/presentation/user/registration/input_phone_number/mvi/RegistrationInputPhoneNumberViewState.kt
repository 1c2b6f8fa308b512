/*
 * Holds the phone-number registration screen's state as one immutable value, where each transition
 * method returns a copy that changes only the fields it names and carries the rest over. The
 * reducer picks one transition per result. One-off outputs are wrapped in ViewEvent, while the two
 * field errors and the general error are plain strings. Those strings stay set until a later
 * transition replaces them or the whole state is reset to init.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData

data class RegistrationInputPhoneNumberViewState(
    val isLoading: Boolean,
    val formattedCountryCode: ViewEvent<String>?,
    val formattedPhoneNumber: ViewEvent<String>?,
    val phoneNumberConfirmation: ViewEvent<Unit>?,
    val countryCodeError: String?,
    val phoneNumberError: String?,
    val userStatus: ViewEvent<UserStatusState>?,
    val skipToVerification: ViewEvent<PreviousRegistrationData>?,
    val error: String?
) : ViewState {

    /**
     * Sets only isLoading, so any error string from the previous state is still present while
     * loading.
     */
    val loadingState: RegistrationInputPhoneNumberViewState
        get() = copy(isLoading = true)

    /**
     * Ends loading but leaves countryCodeError and phoneNumberError as they were.
     */
    fun formattedPhoneNumberState(
        countryCode: String,
        phoneNumber: String
    ): RegistrationInputPhoneNumberViewState =
        copy(
            isLoading = false,
            formattedCountryCode = ViewEvent(countryCode),
            formattedPhoneNumber = ViewEvent(phoneNumber)
        )

    fun phoneNumberConfirmation(): RegistrationInputPhoneNumberViewState =
        copy(phoneNumberConfirmation = ViewEvent(Unit))

    /**
     * This and phoneNumberErrorState change only their own error field and leave isLoading
     * untouched.
     */
    fun countryCodeErrorState(message: String): RegistrationInputPhoneNumberViewState =
        copy(countryCodeError = message)

    fun phoneNumberErrorState(message: String): RegistrationInputPhoneNumberViewState =
        copy(phoneNumberError = message)

    fun userStatusState(userStatus: UserStatusState): RegistrationInputPhoneNumberViewState =
        copy(isLoading = false, userStatus = ViewEvent(userStatus))

    fun errorState(message: String): RegistrationInputPhoneNumberViewState =
        copy(isLoading = false, error = message)

    fun skipToVerification(previousRegistrationData: PreviousRegistrationData): RegistrationInputPhoneNumberViewState =
        copy(isLoading = false, skipToVerification = ViewEvent(previousRegistrationData))

    /**
     * Nulls only skipToVerification, so later copies no longer carry the previous registration
     * data.
     */
    fun clearPreviousRegistrationState(): RegistrationInputPhoneNumberViewState =
        copy(skipToVerification = null)

    /**
     * Ignores every current value and returns a fresh init, which also turns loading off.
     */
    val clearState: RegistrationInputPhoneNumberViewState
        get() = init

    companion object {
        /**
         * As a getter, it builds a new all-empty instance on each access.
         */
        val init: RegistrationInputPhoneNumberViewState
            get() = RegistrationInputPhoneNumberViewState(
                isLoading = false,
                formattedCountryCode = null,
                formattedPhoneNumber = null,
                phoneNumberConfirmation = null,
                countryCodeError = null,
                phoneNumberError = null,
                userStatus = null,
                skipToVerification = null,
                error = null
            )
    }

    sealed class UserStatusState {
        object NewUser : UserStatusState()
        data class ExistingUser(
            val userId: String,
            val deviceCount: Int,
            val multiDevicePushOnly: Boolean,
        ) : UserStatusState()
    }
}
