/*
 * Binds the concrete action processors and view-state reducers of the verification selector and
 * process screens to the generic MVI interfaces their consumers request. Because the interface is
 * abstract, Dagger generates the bindings and no instances are built here. The concrete classes
 * must themselves be obtainable from the graph.
 */
package com.zendetra.authy.presentation.user.verification.di

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewState
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewStateReducer
import com.zendetra.authy.presentation.user.verification.verification_process.processor.UserVerificationProcessActionProcessor
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewAction
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewResult
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewState
import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewStateReducer
import com.zendetra.authy.presentation.user.verification.verification_selector.processor.UserVerificationSelectorActionProcessor
import dagger.Binds
import dagger.Module

@Module
interface UserVerificationPresentationModule {

    //region Reducer and Processor
    @UserVerificationScope
    @Binds
    fun getActionProcessorUserVerificationProcess(actionProcessor: UserVerificationProcessActionProcessor): ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>

    @UserVerificationScope
    @Binds
    fun getActionProcessorUserVerificationSelector(actionProcessor: UserVerificationSelectorActionProcessor): ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>

    /**
     * Scoping each binding keeps one reducer per component, so every consumer of this reducer type
     * within one component shares its instance.
     */
    @UserVerificationScope
    @Binds
    fun getReducerUserVerificationProcess(reducer: UserVerificationProcessViewStateReducer): ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>

    /**
     * Same pattern for the selector screen: its state and result types select this reducer.
     */
    @UserVerificationScope
    @Binds
    fun getReducerUserVerificationSelector(reducer: UserVerificationSelectorViewStateReducer): ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>
    //endregion
}
