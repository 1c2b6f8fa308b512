/*
 * Declares three suspend calls, keyed by user id, that send, resend or verify an otp and return a
 * ServerMessage.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.models.data.ServerMessage

interface EmailValidationRepository {
    suspend fun sendOtp(userId: String): ServerMessage
    suspend fun resendOtp(userId: String): ServerMessage
    suspend fun verifyOtp(userId: String, otp: String): ServerMessage
}
