/*
 * Contract for a local source that returns the list of countries.
 */
package com.zendetra.authy.data.countries.repository.datasource

import com.zendetra.authy.data.countries.entity.Country

interface CountriesLocalDataSource {

    fun getCountries(): List<Country>
}
