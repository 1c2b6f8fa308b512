/*
 * Constants for retry count, retry delay and the default restored token count.
 */
@file:JvmName("UserVerificationUseCaseKt")

package com.zendetra.authy.domain.user.verification.use_case

const val maximumRetries = 200L

const val retryDelay = 2_000L

const val DEFAULT_RESTORED_TOKEN_COUNT = 0
