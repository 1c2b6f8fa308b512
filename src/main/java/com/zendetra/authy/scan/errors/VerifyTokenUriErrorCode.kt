/*
 * Source-only string annotation limiting codes to VerifyTokenUriError.invalidScheme.
 */
package com.zendetra.authy.scan.errors

import androidx.annotation.StringDef

@StringDef(
    VerifyTokenUriError.invalidScheme
)
@Retention(AnnotationRetention.SOURCE)
annotation class VerifyTokenUriErrorCode
