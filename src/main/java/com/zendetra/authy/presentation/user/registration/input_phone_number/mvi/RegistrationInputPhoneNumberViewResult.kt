/*
 * Defines the closed set of results that the phone-number registration step emits as ViewResult
 * values. Signals without data are singleton objects. Results with data are data classes that
 * carry an error, a formatted number, existing-user details or earlier registration data.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.PreviousRegistrationData

/**
 * Because the class is sealed, all subtypes are declared here, so a when over it can be exhaustive
 * without an else branch.
 */
sealed class RegistrationInputPhoneNumberViewResult: ViewResult {
    object ClearStateResult: RegistrationInputPhoneNumberViewResult()

    data class ErrorResult(val cause: Throwable): RegistrationInputPhoneNumberViewResult()

    object LoadingResult : RegistrationInputPhoneNumberViewResult()

    object NoChangeResult : RegistrationInputPhoneNumberViewResult()

    object ShowPhoneNumberConfirmationResult : RegistrationInputPhoneNumberViewResult()

    /**
     * The phone number and the country code each have their own error result, and each holds its
     * message as a plain String.
     */
    data class PhoneNumberErrorResult(
        val error: String
    ) : RegistrationInputPhoneNumberViewResult()

    data class CountryCodeErrorResult(
        val error: String
    ) : RegistrationInputPhoneNumberViewResult()

    data class FormattedPhoneNumberResult(
        val countryCode: String,
        val phoneNumber: String
    ) : RegistrationInputPhoneNumberViewResult()

    data class ExistingUserResult(
        val userId: String,
        val deviceCount: Int,
        val multiDevicePushOnly: Boolean
    ) : RegistrationInputPhoneNumberViewResult()

    object NewUserResult : RegistrationInputPhoneNumberViewResult()

    object ClearPreviousRegistrationResult : RegistrationInputPhoneNumberViewResult()

    /**
     * Wraps the whole PreviousRegistrationData object instead of copying its fields out.
     */
    data class SkipToVerificationResult(
        val previousRegistrationData: PreviousRegistrationData
    ) : RegistrationInputPhoneNumberViewResult()
}
