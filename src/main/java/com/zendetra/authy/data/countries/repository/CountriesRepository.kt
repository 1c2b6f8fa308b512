/*
 * Contract for loading the list of countries as a suspending call.
 */
package com.zendetra.authy.data.countries.repository

import com.zendetra.authy.data.countries.entity.Country

interface CountriesRepository {
  suspend fun fetchCountries(): List<Country>
}
