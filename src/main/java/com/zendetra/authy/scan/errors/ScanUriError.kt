/*
 * Sealed root of the scan errors; each subclass here passes a message and the scheme involved.
 */
package com.zendetra.authy.scan.errors

sealed class ScanUriError(
  message: String? = null,
  val scheme: String? = null
) : Exception(message)
