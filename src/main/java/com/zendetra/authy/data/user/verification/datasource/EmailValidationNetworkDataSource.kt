/*
 * Contract for an email OTP flow keyed only by user id, covering sending, resending and verifying
 * a code.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.models.data.ServerMessage

interface EmailValidationNetworkDataSource {

    suspend fun sendOtp(userId: String): ServerMessage

    suspend fun resendOtp(userId: String): ServerMessage

    suspend fun verifyOtp(userId: String, otp: String): ServerMessage

}
