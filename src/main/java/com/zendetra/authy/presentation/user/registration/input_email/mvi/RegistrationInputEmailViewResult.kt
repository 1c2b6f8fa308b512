/*
 * Outcomes that the action processor produces for the reducer to fold into the view state:
 * loading, created user ID, confirmation prompt, email field error, general failure and reset.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult

sealed class RegistrationInputEmailViewResult : ViewResult {
    object LoadingResult : RegistrationInputEmailViewResult()
    data class UserCreatedResult(val userId: String) : RegistrationInputEmailViewResult()
    object ShowEmailConfirmationResult : RegistrationInputEmailViewResult()
    data class EmailErrorResult(val error: String) : RegistrationInputEmailViewResult()
    data class ErrorResult(val cause: Throwable) : RegistrationInputEmailViewResult()
    object ClearStateResult : RegistrationInputEmailViewResult()
}
