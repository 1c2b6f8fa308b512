package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import kotlinx.coroutines.flow.FlowCollector

// Turns a failure while validating the verification pin into an error result for the view.
internal suspend fun FlowCollector<UserVerificationProcessViewResult>.emitValidationError(e: Throwable) {
    // The throwable is not rethrown here; only its readable form reaches the view as an error
    // result.
    this.emit(UserVerificationProcessViewResult.ErrorResult(e.toReadableError()))
}
