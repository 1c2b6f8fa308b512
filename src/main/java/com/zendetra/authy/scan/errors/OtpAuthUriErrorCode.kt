/*
 * Lint-only constraint limiting @OtpAuthUriErrorCode values to the six OtpAuthUriError codes.
 * SOURCE retention drops it after compilation, so nothing is checked at runtime.
 */
package com.zendetra.authy.scan.errors

import androidx.annotation.StringDef

@StringDef(
  OtpAuthUriError.otpUriInvalidScheme,
  OtpAuthUriError.otpUriCounterBasedNotSupported,
  OtpAuthUriError.otpUriInvalidDigits,
  OtpAuthUriError.otpUriInvalidSeed,
  OtpAuthUriError.otpUriDecodeError,
  OtpAuthUriError.otpUriDigitsNotSupported
)
@Retention(AnnotationRetention.SOURCE)
annotation class OtpAuthUriErrorCode
