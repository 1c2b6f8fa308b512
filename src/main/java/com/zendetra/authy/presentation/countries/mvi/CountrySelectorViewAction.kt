/*
 * Defines the only action the country selector accepts, which asks for the country list.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewAction

sealed class CountrySelectorViewAction : ViewAction {
    object FetchCountriesAction : CountrySelectorViewAction()
}
