/*
 * Declares a file-private fetch timeout of thirty seconds.
 */
package com.zendetra.analytics.sender

private const val FETCH_TIMEOUT_MS = 30_000L
