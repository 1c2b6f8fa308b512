/*
 * Wraps the repository's country list in a cold flow, so the repository is queried only when a
 * collector starts, once per collection.
 */
package com.zendetra.authy.domain.countries.use_case

import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.data.countries.repository.CountriesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteCountriesUseCase(
    private val countriesRepository: CountriesRepository
) : CountriesUseCase {

    override fun fetchCountries(): Flow<List<Country>> = flow {
        emit(countriesRepository.fetchCountries())
    }
}
