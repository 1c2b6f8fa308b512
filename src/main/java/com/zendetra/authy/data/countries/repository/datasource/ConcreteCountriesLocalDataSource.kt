/*
 * Serves the country list from a constant map in code.
 */
package com.zendetra.authy.data.countries.repository.datasource

import com.zendetra.authy.Constants
import com.zendetra.authy.data.countries.entity.Country

class ConcreteCountriesLocalDataSource : CountriesLocalDataSource {

    /**
     * Makes one Country per map entry, passing the value first and the key second.
     */
    override fun getCountries(): List<Country> =
        Constants.COUNTRIES.map { Country(it.value, it.key) }
}
