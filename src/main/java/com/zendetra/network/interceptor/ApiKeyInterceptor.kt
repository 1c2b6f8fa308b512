package com.zendetra.network.interceptor

/**
 * Both constants are compile-time values, inlined at every use site.
 */
const val API_KEY = "YOUR_API_KEY"
const val API_PARAM = "api_key"
