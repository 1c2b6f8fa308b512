/*
 * Defines the email one-time-passcode operations for a signed-in user. Send, resend and verify
 * each return a Flow of EmailValidationResponse. A separate countdown returns a Flow of Int.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.domain.user.verification.EmailValidationResponse

import kotlinx.coroutines.flow.Flow

interface AuthenticatedEmailValidationUseCase {

    fun sendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): Flow<EmailValidationResponse>

    fun resendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): Flow<EmailValidationResponse>

    fun verifyOtp(
        userId: String,
        emailType: String,
        emailId: String,
        otp: String,
        optIn: Boolean
    ): Flow<EmailValidationResponse>

    /**
     * Callers that leave out the argument get 30; overrides inherit this default and cannot
     * redeclare it.
     */
    fun startCountdownToResendVerification(seconds: Int = 30): Flow<Int>
}
