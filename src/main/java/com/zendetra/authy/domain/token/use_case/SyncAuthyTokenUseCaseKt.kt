/*
 * Declares the package-level constant 3 on the JVM class SyncAuthyTokenUseCaseKt.
 */
@file:JvmName("SyncAuthyTokenUseCaseKt")

package com.zendetra.authy.domain.token.use_case

const val INVALID_SECRET_SEED_RETRY_ATTEMPTS = 3
