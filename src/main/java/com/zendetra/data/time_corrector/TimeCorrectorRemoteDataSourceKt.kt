/*
 * Name of the response header the remote data source reads the server date from.
 */
package com.zendetra.data.time_corrector

const val HEADER_DATE = "date"
