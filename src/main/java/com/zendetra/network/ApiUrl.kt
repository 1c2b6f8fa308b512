package com.zendetra.network

/**
 * The base URL of the app's servers: the setting zendetra.api.url (a system property) when it is
 * set, for a stand-in server on this machine, else the given host.
 */
fun apiUrl(host: String): String = System.getProperty("zendetra.api.url") ?: host
