/*
 * Converts country selector intents into their matching actions, one instance per
 * CountrySelectorScope component.
 */
package com.zendetra.authy.presentation.countries.processor

import com.zendetra.authy.base_mvi.presentation.processor.IntentProcessor
import com.zendetra.authy.presentation.countries.di.CountrySelectorScope
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewAction
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewIntent
import javax.inject.Inject

@CountrySelectorScope
class CountrySelectorIntentProcessor @Inject constructor() : IntentProcessor<CountrySelectorViewIntent, CountrySelectorViewAction> {
    /**
     * Because the when covers the sealed intent class with no else branch, adding a new intent
     * subtype stops compilation until it is mapped here.
     */
    override fun intentToAction(intent: CountrySelectorViewIntent): CountrySelectorViewAction = when (intent) {
        CountrySelectorViewIntent.FetchCountriesIntent -> CountrySelectorViewAction.FetchCountriesAction
    }
}
