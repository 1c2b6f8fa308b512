/*
 * Holds the list of countries the selector displays.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewState
import com.zendetra.authy.data.countries.entity.Country

data class CountrySelectorViewState(
    val countries: List<Country>
) : ViewState {
    companion object {
        /**
         * This is a getter, so each access builds a new state with an empty country list.
         */
        val init: CountrySelectorViewState
            get() = CountrySelectorViewState(
                countries = listOf()
            )
    }
}
