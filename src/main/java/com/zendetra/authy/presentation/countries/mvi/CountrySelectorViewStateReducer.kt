/*
 * Builds the next country selector state from the previous state and a processor result.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.presentation.countries.di.CountrySelectorScope
import javax.inject.Inject

@CountrySelectorScope
class CountrySelectorViewStateReducer @Inject constructor() :
    ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult> {
    /**
     * FetchedCountriesResult replaces the whole list rather than adding to it. For example, a
     * previous list of 3 countries and a result carrying 2 gives a state with exactly those 2. The
     * when must be exhaustive over the sealed result type, so a new result subclass won't compile
     * until it is handled here.
     */
    override fun reduce(
        previous: CountrySelectorViewState,
        result: CountrySelectorViewResult
    ): CountrySelectorViewState = when (result) {
        is CountrySelectorViewResult.FetchedCountriesResult -> previous.copy(
            countries = result.countries
        )
    }
}
