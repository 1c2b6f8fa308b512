/*
 * Converts the email-step actions of registration into flows of results for the reducer. A
 * create-account action whose email differs from the email stored as confirmed is only validated:
 * it yields either an email error or a prompt to confirm. Confirming stores that email in the use
 * case and starts account creation. After that, a create-account action with the same email skips
 * validation and creates the user directly. Every creation flow clears the state and shows loading
 * first, then ends with either the new user id or an error.
 */
package com.zendetra.authy.presentation.user.registration.input_email.processor

import android.content.Context
import com.zendetra.authy.R
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.user.registration.use_case.ConcreteUserRegistrationUseCase
import com.zendetra.authy.domain.user.registration.use_case.UserRegistrationUseCase
import com.zendetra.authy.extensions.onSafeCompletion
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.presentation.user.registration.di.RegistrationScope
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

@RegistrationScope
class RegistrationInputEmailActionProcessor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRegistrationUseCase: UserRegistrationUseCase
) :
    ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult> {

    /**
     * Each branch returns a flow, so the use-case call inside createUser is deferred until the
     * flow is collected.
     */
    override fun actionToResult(viewAction: RegistrationInputEmailViewAction): Flow<RegistrationInputEmailViewResult> {
        return when (viewAction) {
            is RegistrationInputEmailViewAction.ConfirmedEmailAction -> {
                // Storing the email before creation means that a later CreateAccountAction with
                // this same email, for example a retry after an error, goes straight to
                // createUser.
                userRegistrationUseCase.setConfirmedEmail(viewAction.email)
                createUser(
                    countryCode = viewAction.countryCode,
                    phoneNumber = viewAction.phoneNumber,
                    email = viewAction.email
                )
            }

            is RegistrationInputEmailViewAction.CreateAccountAction -> {

                if (userRegistrationUseCase.getConfirmedEmail() != viewAction.email) {
                    emailValidation(viewAction.email)
                } else {
                    createUser(
                        countryCode = viewAction.countryCode,
                        phoneNumber = viewAction.phoneNumber,
                        email = viewAction.email
                    )
                }
            }
        }
    }

    private fun emailValidation(email: String): Flow<RegistrationInputEmailViewResult> {
        val result = validateEmail(email)

        // A validation error is emitted after ClearStateResult, so the earlier state is reset
        // before the message is shown.
        result?.let {
            return flowOf<RegistrationInputEmailViewResult>(it)
                .onStart {
                    emit(RegistrationInputEmailViewResult.ClearStateResult)
                }
        }

        // A valid email only asks for confirmation; the ClearStateResult is emitted from the
        // onSafeCompletion block rather than from onStart.
        return flowOf<RegistrationInputEmailViewResult>(RegistrationInputEmailViewResult.ShowEmailConfirmationResult)
            .onSafeCompletion {
                emit(RegistrationInputEmailViewResult.ClearStateResult)
            }
    }

    private fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String
    ): Flow<RegistrationInputEmailViewResult> {
        // The use case's CreateUserResponse is reduced to its authyId as a string, which is the
        // only field the view result keeps.
        return userRegistrationUseCase
            .createUser(countryCode, phoneNumber, email)
            .map<CreateUserResponse, RegistrationInputEmailViewResult> {
                RegistrationInputEmailViewResult.UserCreatedResult(
                    it.authyId.toString()
                )
            }
            .onStart {
                emit(RegistrationInputEmailViewResult.ClearStateResult)
                emit(RegistrationInputEmailViewResult.LoadingResult)
            }
            .catch { cause ->
                emit(RegistrationInputEmailViewResult.ErrorResult(cause.toReadableError()))
            }
    }

    /**
     * Any validator outcome other than EMPTY or INVALID yields null, which emailValidation treats
     * as a valid email.
     */
    private fun validateEmail(email: String): RegistrationInputEmailViewResult.EmailErrorResult? {
        return when (userRegistrationUseCase.validateEmail(email)) {
            ConcreteUserRegistrationUseCase.Validator.EMPTY -> {
                val error = context.getString(R.string.data_required)
                RegistrationInputEmailViewResult.EmailErrorResult(error)
            }

            ConcreteUserRegistrationUseCase.Validator.INVALID -> {
                val error = context.getString(R.string.invalid_email)
                RegistrationInputEmailViewResult.EmailErrorResult(error)
            }

            else -> null
        }
    }
}
