/*
 * Network data source that splits phone and device verification across two APIs. Token requests,
 * starting verification and request-status checks go to UserVerificationApi, while completing
 * verification goes to AuthenticatedUserRegistrationApi. Every method is a direct pass-through
 * with no state, retries or error mapping.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.AuthenticatedUserRegistrationApi
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via

class ConcreteUserVerificationNetworkDataSource(
    private val userVerificationApi: UserVerificationApi,
    private val authenticatedUserRegistrationApi: AuthenticatedUserRegistrationApi
) : UserVerificationNetworkDataSource {

    /**
     * The API receives the result of via.getName() rather than the Via object itself.
     */
    override suspend fun getAuthenticationToken(phoneNumber: String, via: Via): VerificationToken =
        userVerificationApi.getAuthenticationToken(phoneNumber, via.getName())

    override suspend fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String
    ): RegisterNewDeviceResponse =
        userVerificationApi.startVerification(authyId, signature, via, uuid)

    /**
     * The pin and verificationCode arguments may both be null and are passed on unchanged. This
     * class does not check that either one is present.
     */
    override suspend fun completeVerification(
        authyId: String,
        pin: String?,
        verificationCode: String?,
        uuid: String
    ): DeviceRegistrationData =
        authenticatedUserRegistrationApi.completeVerification(authyId, pin, verificationCode, uuid)

    override suspend fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): StatusResponse =
        userVerificationApi.newDeviceRequestStatus(authyId, requestId, signature)
}
