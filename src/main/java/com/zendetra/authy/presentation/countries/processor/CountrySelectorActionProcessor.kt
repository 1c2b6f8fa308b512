/*
 * Turns each view action into a flow of results. The fetch action becomes the use case's country
 * flow, and each emitted list is wrapped as a FetchedCountriesResult for the reducer.
 */
package com.zendetra.authy.presentation.countries.processor

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase
import com.zendetra.authy.presentation.countries.di.CountrySelectorScope
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewAction
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@CountrySelectorScope
class CountrySelectorActionProcessor @Inject constructor(
    private val countriesUseCase: CountriesUseCase
) : ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult> {
    override fun actionToResult(viewAction: CountrySelectorViewAction): Flow<CountrySelectorViewResult> =
        when (viewAction) {
            is CountrySelectorViewAction.FetchCountriesAction -> {
                fetchCountries()
            }
        }

    /**
     * Each list the use case emits becomes one result, so repeated emissions replace the state
     * each time. An empty list still produces a result with no countries.
     */
    private fun fetchCountries(): Flow<CountrySelectorViewResult> =
        countriesUseCase.fetchCountries()
            .map { CountrySelectorViewResult.FetchedCountriesResult(it) }
}
