/*
 * Defines the closed set of outcomes the user verification process can report as view results,
 * with each variant carrying only the data that outcome needs. Because the class is sealed, a
 * `when` over it must handle every variant.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.ViewResult
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

sealed class UserVerificationProcessViewResult : ViewResult {

    object IdleResult: UserVerificationProcessViewResult()
    /**
     * Pairs the verification method with the phase being loaded, so the start and completion of
     * the same method can be told apart.
     */
    data class LoadingResult(val verificationMethod: VerificationMethod, val loadingType: LoadingType) : UserVerificationProcessViewResult()
    object SmsAutomaticallyReadResult : UserVerificationProcessViewResult()
    data class CompletedVerificationResult(val restoredTokensCount: Int) : UserVerificationProcessViewResult()
    object InvalidVerificationPinResult : UserVerificationProcessViewResult()
    data class ErrorResult(val cause: Throwable) : UserVerificationProcessViewResult()
    object DeviceRejectedResult : UserVerificationProcessViewResult()
    object InvalidWhatsAppVerificationResult : UserVerificationProcessViewResult()
    /**
     * Ties the countdown to a specific method, so the remaining seconds of one method are not read
     * as another's.
     */
    data class ResendVerificationRemainingSecondsResult(
        val verificationMethod: VerificationMethod,
        val remainingSeconds: Int
    ) : UserVerificationProcessViewResult()

    data class VerificationMethodResult(
        val currentVerificationMethod: VerificationMethod,
        val availableMethods: List<VerificationMethod>
    ) : UserVerificationProcessViewResult()

    data class VerificationStartedResult(
        val verificationMethod: VerificationMethod,
        val countryCode: String,
        val phoneNumber: String
    ) : UserVerificationProcessViewResult()

    /**
     * The error code defaults to null, so this result can be built from a message alone.
     */
    data class StartingVerificationErrorResult(
        val message: String,
        val errorCode: String? = null
    ) : UserVerificationProcessViewResult()

    /**
     * Covers exactly two phases: starting a verification and completing it.
     */
    enum class LoadingType {
        StartingVerification,
        CompletingVerification
    }

}
