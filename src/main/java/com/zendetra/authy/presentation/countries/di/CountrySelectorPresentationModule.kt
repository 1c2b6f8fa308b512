/*
 * Binds the concrete country-selector action processor and view-state reducer to the generic MVI
 * interfaces, typed by the selector's action, result and state classes, so MVI code can ask for
 * them by interface. Both bindings are scoped, which gives one processor and one reducer per
 * component instance.
 */
package com.zendetra.authy.presentation.countries.di

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewAction
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewResult
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewState
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor
import dagger.Binds
import dagger.Module

@Module
interface CountrySelectorPresentationModule {

    @CountrySelectorScope
    @Binds
    fun getActionProcessor(
        actionProcessor: CountrySelectorActionProcessor,
    ): ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>

    @CountrySelectorScope
    @Binds
    fun getReducer(
        reducer: CountrySelectorViewStateReducer,
    ): ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>
}
