/*
 * Error thrown by OtpAuthPayloadMapper. It carries one companion code as both errorCode and
 * message, with scheme otpauth.
 */
package com.zendetra.authy.scan.errors

import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper

class OtpAuthUriError(
  @OtpAuthUriErrorCode val errorCode: String
) : ScanUriError(errorCode, OtpAuthPayloadMapper.scheme) {

  companion object {
    const val otpUriInvalidScheme: String = "otpUriInvalidScheme"
    const val otpUriCounterBasedNotSupported: String = "otpUriCounterBasedNotSupported"
    const val otpUriInvalidDigits: String = "otpUriInvalidDigits"
    /**
     * Used for a missing secret, while otpUriDecodeError covers a blank or non-Base32 one.
     */
    const val otpUriInvalidSeed: String = "otpUriInvalidSeed"
    const val otpUriDecodeError: String = "otpUriDecodeError"
    const val otpUriDigitsNotSupported: String = "otpUriDigitsNotSupported"
  }
}
