package com.zendetra.authy.data.countries.entity

/**
 * One row of the country selector: the calling code and the country name.
 */
data class Country(val code: Int, val name: String)
