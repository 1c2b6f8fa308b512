/*
 * Immutable screen state whose helper transitions each return a modified copy, so the reducer can
 * map every result to a new state. One-shot outcomes are wrapped in ViewEvent. Errors are plain
 * strings that remain until a copy replaces them or the state resets to init.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewEvent
import com.zendetra.authy.base_mvi.presentation.mvi.ViewState

data class RegistrationInputEmailViewState(
        val isLoading: Boolean,
        val userCreatedId: ViewEvent<String>?,
        val emailConfirmation: ViewEvent<Unit>?,
        val emailError: String?,
        val error: String?
) : ViewState {
    val loadingState: RegistrationInputEmailViewState
        get() = this.copy(isLoading = true)

    fun userCreatedIdState(userId: String): RegistrationInputEmailViewState {
        return this.copy(
                isLoading = false,
                userCreatedId = ViewEvent(userId)
        )
    }

    /**
     * Unlike userCreatedIdState and errorState, this leaves isLoading unchanged.
     */
    fun emailConfirmation(): RegistrationInputEmailViewState {
        return this.copy(
                emailConfirmation = ViewEvent(Unit)
        )
    }

    /**
     * Also leaves isLoading unchanged, so a spinner turned on by loadingState stays on.
     */
    fun emailErrorState(message: String): RegistrationInputEmailViewState {
        return this.copy(emailError = message)
    }

    fun errorState(message: String): RegistrationInputEmailViewState {
        return this.copy(
                isLoading = false,
                error = message
        )
    }

    val clearState: RegistrationInputEmailViewState
        get() = init

    companion object {
        /**
         * A getter, so each access builds a fresh instance with every field cleared.
         */
        val init: RegistrationInputEmailViewState
            get() = RegistrationInputEmailViewState(
                    isLoading = false,
                    userCreatedId = null,
                    emailConfirmation = null,
                    emailError = null,
                    error = null
            )
    }
}
