/*
 * Implements the authenticated email validation repository by passing every call straight to the
 * network data source, with its arguments in the same order, and returning that ServerMessage. It
 * adds no caching, mapping or error handling, so exceptions from the data source reach the caller.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.data.user.verification.datasource.AuthenticatedEmailValidationNetworkDataSource
import com.zendetra.authy.models.data.ServerMessage

class ConcreteAuthenticatedEmailValidationRepository(
    private val authenticatedEmailValidationNetworkDataSource: AuthenticatedEmailValidationNetworkDataSource,
) : AuthenticatedEmailValidationRepository {
    override suspend fun sendOtp(
        userId: String,
        emailType: String,
        emailId: String,
    ): ServerMessage = authenticatedEmailValidationNetworkDataSource.sendOtp(
        userId,
        emailType,
        emailId,
    )

    override suspend fun resendOtp(
        userId: String,
        emailType: String,
        emailId: String,
    ): ServerMessage = authenticatedEmailValidationNetworkDataSource.resendOtp(
        userId,
        emailType,
        emailId,
    )

    /**
     * optIn is forwarded untouched alongside the code, and this layer does not interpret it.
     */
    override suspend fun verifyOtp(
        userId: String,
        emailType: String,
        emailId: String,
        otp: String,
        optIn: Boolean,
    ): ServerMessage = authenticatedEmailValidationNetworkDataSource.verifyOtp(
        userId,
        emailType,
        emailId,
        otp,
        optIn,
    )
}
