/*
 * Source-only lint check limiting errorCode arguments to the two AuthyAppJWTError constants; it
 * does nothing at runtime.
 */
package com.zendetra.authy.scan.errors

import androidx.annotation.StringDef

@StringDef(
  AuthyAppJWTError.invalidScheme,
  AuthyAppJWTError.invalidToken
)
@Retention(AnnotationRetention.SOURCE)
annotation class AuthyAppJWTErrorCode
