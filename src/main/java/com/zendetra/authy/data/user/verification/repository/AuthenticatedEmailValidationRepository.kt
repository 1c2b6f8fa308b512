/*
 * Declares suspend calls that send, resend and verify an email one-time code for a user, each
 * answering with a ServerMessage.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.models.data.ServerMessage

interface AuthenticatedEmailValidationRepository {
    suspend fun sendOtp(userId: String, emailType: String, emailId: String): ServerMessage
    suspend fun resendOtp(userId: String, emailType: String, emailId: String): ServerMessage
    suspend fun verifyOtp(userId: String, emailType: String, emailId: String, otp: String, optIn: Boolean): ServerMessage
}
