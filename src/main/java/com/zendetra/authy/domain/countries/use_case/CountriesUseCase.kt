package com.zendetra.authy.domain.countries.use_case

import com.zendetra.authy.data.countries.entity.Country
import kotlinx.coroutines.flow.Flow

/**
 * Domain access to the country list, delivered as a Flow.
 */
interface CountriesUseCase {

    /**
     * Returns a Flow emitting the list of countries.
     *
     * @return Flow of List<Country>
     */
    fun fetchCountries(): Flow<List<Country>>

}
