/*
 * Marker annotation with no members, kept only in source code.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper

@Retention(AnnotationRetention.SOURCE)
annotation class TransactionPayloadMapperErrorCode
