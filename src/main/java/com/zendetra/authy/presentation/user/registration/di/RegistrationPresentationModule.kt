/*
 * Binds each registration screen's concrete action processor and view state reducer to the generic
 * ActionProcessor and ViewStateReducer interfaces, typed by that screen's action, result and state
 * classes. Code that asks for the interface type receives the concrete class, which the graph must
 * be able to build on its own. Because every binding is RegistrationScope, each component instance
 * creates one processor and one reducer per screen and reuses them. The generic type arguments
 * pick the binding: a mismatch between action, result and state types leaves the request
 * unsatisfied, and Dagger fails at compile time.
 */
package com.zendetra.authy.presentation.user.registration.di

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewAction
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewResult
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewState
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewStateReducer
import com.zendetra.authy.presentation.user.registration.input_email.processor.RegistrationInputEmailActionProcessor
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewAction
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewResult
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewState
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewStateReducer
import com.zendetra.authy.presentation.user.registration.input_phone_number.processor.RegistrationInputPhoneNumberActionProcessor
import dagger.Binds
import dagger.Module

@Module
interface RegistrationPresentationModule {

    /**
     * Requests for the email screen's processor type resolve to
     * RegistrationInputEmailActionProcessor.
     */
    @RegistrationScope
    @Binds
    fun getActionProcessorRegistrationInputEmail(
        actionProcessor: RegistrationInputEmailActionProcessor
    ): ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>

    @RegistrationScope
    @Binds
    fun getReducerRegistrationInputEmail(
        reducer: RegistrationInputEmailViewStateReducer
    ): ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>

    /**
     * The phone-number screen gets its own processor binding; its distinct type arguments keep it
     * apart from the email one.
     */
    @RegistrationScope
    @Binds
    fun getActionProcessorRegistrationInputPhoneNumber(
        actionProcessor: RegistrationInputPhoneNumberActionProcessor
    ): ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>

    @RegistrationScope
    @Binds
    fun getReducerRegistrationInputPhoneNumber(
        reducer: RegistrationInputPhoneNumberViewStateReducer
    ): ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>
}
