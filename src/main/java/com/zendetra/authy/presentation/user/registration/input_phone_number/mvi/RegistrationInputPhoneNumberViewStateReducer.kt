/*
 * Turns each RegistrationInputPhoneNumberViewResult into the next view state by calling the
 * matching transition on the previous state, so all field changes live in the state class. The
 * when is an expression with no else branch, so it compiles only if every result type is matched.
 * Adding a result type therefore forces a branch here.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import javax.inject.Inject

/**
 * It is built by injection with no dependencies and keeps no fields, so its output depends only on
 * the two arguments of reduce.
 */
@RegistrationScope
class RegistrationInputPhoneNumberViewStateReducer @Inject constructor() :
    ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult> {

    /**
     * For example, ExistingUserResult with userId "u1", deviceCount 2 and multiDevicePushOnly
     * false gives a copy with isLoading false and userStatus wrapping ExistingUser("u1", 2,
     * false). NoChangeResult returns previous itself rather than a copy. ClearStateResult discards
     * previous for init, and ErrorResult stores cause.throwableErrorMessage in error.
     */
    override fun reduce(
        previous: RegistrationInputPhoneNumberViewState,
        result: RegistrationInputPhoneNumberViewResult
    ): RegistrationInputPhoneNumberViewState =
        when (result) {
            is RegistrationInputPhoneNumberViewResult.NoChangeResult -> previous

            is RegistrationInputPhoneNumberViewResult.LoadingResult ->
                previous.loadingState

            is RegistrationInputPhoneNumberViewResult.FormattedPhoneNumberResult ->
                previous.formattedPhoneNumberState(result.countryCode, result.phoneNumber)

            is RegistrationInputPhoneNumberViewResult.ShowPhoneNumberConfirmationResult ->
                previous.phoneNumberConfirmation()

            is RegistrationInputPhoneNumberViewResult.CountryCodeErrorResult ->
                previous.countryCodeErrorState(result.error)

            is RegistrationInputPhoneNumberViewResult.PhoneNumberErrorResult ->
                previous.phoneNumberErrorState(result.error)

            is RegistrationInputPhoneNumberViewResult.ExistingUserResult ->
                previous.userStatusState(
                    RegistrationInputPhoneNumberViewState.UserStatusState.ExistingUser(
                        result.userId,
                        result.deviceCount,
                        result.multiDevicePushOnly,
                    )
                )

            is RegistrationInputPhoneNumberViewResult.NewUserResult ->
                previous.userStatusState(
                    RegistrationInputPhoneNumberViewState.UserStatusState.NewUser
                )

            is RegistrationInputPhoneNumberViewResult.ClearStateResult ->
                previous.clearState

            is RegistrationInputPhoneNumberViewResult.SkipToVerificationResult ->
                previous.skipToVerification(result.previousRegistrationData)

            is RegistrationInputPhoneNumberViewResult.ClearPreviousRegistrationResult ->
                previous.clearPreviousRegistrationState()

            is RegistrationInputPhoneNumberViewResult.ErrorResult ->
                previous.errorState(result.cause.throwableErrorMessage)
        }
}
