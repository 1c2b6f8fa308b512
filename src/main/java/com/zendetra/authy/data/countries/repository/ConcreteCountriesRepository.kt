/*
 * Serves the country list straight from the local data source, with no caching or network step.
 */
package com.zendetra.authy.data.countries.repository

import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource

class ConcreteCountriesRepository(private val countriesLocalDataSource: CountriesLocalDataSource) : CountriesRepository {
  override suspend fun fetchCountries(): List<Country> {
    return countriesLocalDataSource.getCountries()
  }
}
