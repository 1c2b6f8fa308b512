package com.zendetra.authy.util

/**
 * One raw query parameter of a URI: its name and its undecoded value.
 */
data class Parameter(val key: String, val value: String)
