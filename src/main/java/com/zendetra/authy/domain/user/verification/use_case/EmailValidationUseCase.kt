package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.domain.user.verification.EmailValidationResponse
import kotlinx.coroutines.flow.Flow

/**
 * Email OTP steps for one user: send, resend and verify, each giving a Flow of the mapped server
 * response. It also covers the resend countdown, which defaults to 30 seconds, and marking
 * validation as skipped in storage.
 */
interface EmailValidationUseCase {

    /**
     * Sends an email verification message to the user.
     *
     * @param userId The unique identifier of the user.
     *
     * @return A Flow of [EmailValidationResponse] representing the response of the send OTP operation.
     */
    fun sendOtp(
        userId: String
    ): Flow<EmailValidationResponse>

    /**
     * Re-sends an email verification message to the user.
     *
     * @param userId The unique identifier of the user.
     *
     * @return A Flow of [EmailValidationResponse] representing the response of the resend OTP operation.
     */
    fun resendOtp(
        userId: String
    ): Flow<EmailValidationResponse>

    /**
     * Verifies an OTP (One-Time Password).
     *
     * @param userId The unique identifier of the user.
     * @param otp The OTP to be verified.
     *
     * @return A Flow of [EmailValidationResponse] representing the response of the verify OTP operation.
     */
    fun verifyOtp(
        userId: String,
        otp: String
    ): Flow<EmailValidationResponse>

    /**
     * Starts a countdown to resend the verification OTP.
     *
     * @param seconds The duration in seconds for the countdown.
     *
     * @return A Flow emitting the remaining time in seconds until the countdown ends.
     */
    fun startCountdownToResendVerification(
        seconds: Int = 30
    ): Flow<Int>

    /**
     * Set email validation status to skipped in storage
     *
     */
    fun setEmailValidationSkipped()
}
