/*
 * Marker annotation kept only in source, with no members and no runtime effect.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LoadTransactionErrorCode
