/*
 * Validates otpauth URIs or bare secrets and builds OtpAuthPayload values from them. fromUri
 * checks the whole URI against the pattern and parses it through OtpUri. It then rejects any host
 * other than totp and checks the digits text, the secret and the digit range, in that order. The
 * first failure throws OtpAuthUriError with its own code.
 */
package com.zendetra.authy.scan.entity.mapper

import android.net.Uri
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.scan.errors.OtpAuthUriError
import com.zendetra.authy.util.Base32String
import javax.inject.Inject

class OtpAuthPayloadMapper @Inject constructor() {

  companion object {
    const val scheme = "otpauth"
  }

  private val regex: String = """$scheme://.+/.+\?.+"""

  private val minKeyBytes = 3
  private val minDigits = 4
  private val maxDigits = 8

  fun isOtpAuthUri(uri: Uri): Boolean = Regex(regex).matches(uri.toString())

  fun fromUri(uri: Uri): OtpAuthPayload {
    if (!isOtpAuthUri(uri)) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriInvalidScheme)
    }
    val otpUri = OtpUri(uri)

    if (OtpUri.OtpType.totp != otpUri.type) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriCounterBasedNotSupported)
    }

    // Only one decimal character passes, so digits=6 is accepted and digits=10 fails here. This
    // runs before otpDigits is read, so parseInt never sees non-numeric text.
    if (otpUri.digits?.let { !Regex("[0-9]").matches(it) } == true) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriInvalidDigits)
    }
    validateSecretSeed(otpUri.secret)
    validateDigits(otpUri.otpDigits)
    return OtpAuthPayload(
      otpUri.secret!!,
      otpUri.otpDigits,
      otpUri.issuer,
      otpUri.label
    )
  }

  /**
   * A bare seed gets six digits. The !! holds because validateSecretSeed throws on null.
   */
  fun fromSecretSeed(secretSeed: String?): OtpAuthPayload {
    validateSecretSeed(secretSeed)
    return OtpAuthPayload(secretSeed!!, 6)
  }

  internal fun validateSecretSeed(secretSeed: String?) {
    if (secretSeed == null) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriInvalidSeed)
    }
    if (!secretSeed.isNotBlank()) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriDecodeError)
    }
    if (!Base32String.isValid(secretSeed, minKeyBytes)) {
      throw OtpAuthUriError(OtpAuthUriError.otpUriDecodeError)
    }
  }

  internal fun validateDigits(digits: Int): Unit = when {
    digits > maxDigits || digits < minDigits -> throw OtpAuthUriError(
      OtpAuthUriError.otpUriDigitsNotSupported
    )
    else -> Unit
  }
}
