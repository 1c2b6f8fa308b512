/*
 * Defines the one result the processor emits, a fetched country list that the reducer writes into
 * the state.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.data.countries.entity.Country

sealed class CountrySelectorViewResult : ViewResult {
    data class FetchedCountriesResult(val countries: List<Country>) :
        CountrySelectorViewResult()
}
