/*
 * Turns each result coming from the action processor into a new view state built from the previous
 * one, so the reducer stays a pure function of its two inputs. The when has no else branch and is
 * used as the return value, so every result type must be handled here or the code will not
 * compile.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import javax.inject.Inject

@RegistrationScope
class RegistrationInputEmailViewStateReducer @Inject constructor() :
    ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult> {

    override fun reduce(
        previous: RegistrationInputEmailViewState,
        result: RegistrationInputEmailViewResult
    ): RegistrationInputEmailViewState {
        return when (result) {
            RegistrationInputEmailViewResult.LoadingResult -> previous.loadingState
            RegistrationInputEmailViewResult.ShowEmailConfirmationResult -> previous.emailConfirmation()
            is RegistrationInputEmailViewResult.UserCreatedResult -> previous.userCreatedIdState(
                result.userId
            )

            is RegistrationInputEmailViewResult.EmailErrorResult -> previous.emailErrorState(result.error)
            RegistrationInputEmailViewResult.ClearStateResult -> previous.clearState
            is RegistrationInputEmailViewResult.ErrorResult -> previous
                .errorState(result.cause.throwableErrorMessage)
        }
    }
}
