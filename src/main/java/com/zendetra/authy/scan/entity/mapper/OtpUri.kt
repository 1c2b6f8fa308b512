/*
 * Reads secret, issuer, digits, the type from the host and the label from the path once, at
 * construction. host!! and path!! throw for URIs that lack them. otpDigits parses digits on each
 * read and defaults to 6 when the parameter is absent.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri

class OtpUri(uri: Uri) {

  enum class OtpType { totp, hotp }

  val secret: String?
  val issuer: String?
  val digits: String?
  val type: OtpType?
  val label: String?

  init {
    secret = uri.getQueryParameter("secret")
    issuer = uri.getQueryParameter("issuer")
    digits = uri.getQueryParameter("digits")
    type = otpTypeFromNameOrNull(uri.host!!)
    label = uri.path!!.replaceFirst("/".toRegex(), "")
  }

  val otpDigits: Int
    get() {
      return digits?.let { Integer.parseInt(it) } ?: 6
    }
}
