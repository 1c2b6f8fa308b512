/*
 * Holds the error codes for which shouldOpenAccountRecoveryModal returns true.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

private const val MULTIDEVICE_DISABLED_ERROR_CODE = "60181"

private const val PUSH_ONLY_ERROR_CODE = "60182"

val RECOVERY_MODAL_ERROR_CODES = listOf(
    MULTIDEVICE_DISABLED_ERROR_CODE,
    PUSH_ONLY_ERROR_CODE,
)
