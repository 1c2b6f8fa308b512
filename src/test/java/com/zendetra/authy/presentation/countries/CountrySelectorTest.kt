/*
 * Wires the country selector by hand from CountrySelectorModule's providers and the MVI
 * processors, sends the fetch intent and waits for a state that holds countries. The state machine
 * runs in its own scope on Dispatchers.Default, and the scope is cancelled once the list has
 * arrived.
 */
package com.zendetra.authy.presentation.countries

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.presentation.countries.di.CountrySelectorModule
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorStateMachine
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewIntent
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewStateReducer
import com.zendetra.authy.presentation.countries.processor.CountrySelectorActionProcessor
import com.zendetra.authy.presentation.countries.processor.CountrySelectorIntentProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The country selector joined as CountrySelectorModule and the processors bind it.
@RunWith(RobolectricTestRunner::class)
class CountrySelectorTest {
    @Test
    fun selectorShowsCountriesWithCallingCodes() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Default)
        // The data source, repository and use case are built in the same order the module provides
        // them.
        val useCase = CountrySelectorModule.provideCountriesUseCase(
            CountrySelectorModule.provideCountriesRepository(CountrySelectorModule.provideCountriesLocalDataSource()))
        val machine = CountrySelectorStateMachine(CountrySelectorActionProcessor(useCase),
            CountrySelectorViewStateReducer(), StateMachine.ThreadUtil(scope))
        machine.processViewAction(CountrySelectorIntentProcessor().intentToAction(CountrySelectorViewIntent.FetchCountriesIntent))
        // Waits at most 5 s for the first state that holds countries, skipping any earlier empty
        // state.
        val countries = withTimeout(5_000) { machine.viewState.first { it.countries.isNotEmpty() } }.countries
        // Cancelling stops the machine's coroutines before the assertions run.
        scope.cancel()
        // Each country pairs its calling code with its name, as in 44 for United Kingdom.
        assertTrue(countries.containsAll(listOf(Country(1, "United States"), Country(44, "United Kingdom"), Country(380, "Ukraine"))))
        // No country name appears twice.
        assertEquals(countries.map { it.name }.distinct(), countries.map { it.name })
    }
}
