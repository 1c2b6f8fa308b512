/*
 * Intents the country selector screen can send; fetching the countries is currently the only one.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewIntent

sealed class CountrySelectorViewIntent: ViewIntent {

    object FetchCountriesIntent: CountrySelectorViewIntent()
}
