package com.zendetra.authy.util

/**
 * Parses a URI of type T into a scheme and name-value query parameters.
 */
interface UriParser<T> {
    val scheme: String?

    val rawQueryParameters: List<Parameter>

    fun init(uri: T)
}
