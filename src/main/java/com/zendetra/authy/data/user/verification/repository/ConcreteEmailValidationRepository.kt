/*
 * Hands each email OTP operation, keyed only by user id, to the network data source and returns
 * its ServerMessage unchanged. Unlike the authenticated variant, it sends no email type or email
 * id.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.data.user.verification.datasource.EmailValidationNetworkDataSource
import com.zendetra.authy.models.data.ServerMessage

class ConcreteEmailValidationRepository(
    private val emailValidationNetworkDataSource: EmailValidationNetworkDataSource,
) : EmailValidationRepository {
    override suspend fun sendOtp(userId: String): ServerMessage =
        emailValidationNetworkDataSource.sendOtp(userId)

    override suspend fun resendOtp(userId: String): ServerMessage =
        emailValidationNetworkDataSource.resendOtp(userId)

    override suspend fun verifyOtp(userId: String, otp: String): ServerMessage =
        emailValidationNetworkDataSource.verifyOtp(userId, otp)
}
