/*
 * Implements the verification repository by handing each call to one of two collaborators. The
 * data-source calls are wrapped in single-value flows. The jwt-based start and the pin check go
 * straight to the Twilio helper and return nothing. The class keeps no state of its own, so calls
 * need no set order at this level.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConcreteUserVerificationRepository(
    private val userVerificationNetworkDataSource: UserVerificationNetworkDataSource,
    private val twilioVerificationHelper: TwilioVerificationHelper,
) : UserVerificationRepository {

    override fun getAuthenticationToken(
        phoneNumber: String,
        via: Via
    ): Flow<VerificationToken> {
        // The flow is cold: the data source is called only when a collector starts, once per
        // collection. Any exception it throws reaches the collector, not the caller of this
        // method.
        return flow {
            emit(userVerificationNetworkDataSource.getAuthenticationToken(phoneNumber, via))
        }
    }

    /**
     * Unlike the flow-returning overload, this one returns Unit, so no outcome of the helper call
     * comes back through this repository.
     */
    override fun startVerification(
        jwt: String,
        via: Via
    ) {
        twilioVerificationHelper.startVerification(jwt, via)
    }

    override fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String,
    ): Flow<RegisterNewDeviceResponse> {
        return flow {
            emit(
                userVerificationNetworkDataSource.startVerification(
                    authyId,
                    signature,
                    via,
                    uuid
                )
            )
        }
    }

    /**
     * Forwards the pin and returns nothing; no ordering against startVerification is checked here.
     */
    override fun checkVerificationPin(pin: String) {
        twilioVerificationHelper.checkVerificationPin(pin)
    }

    /**
     * pin and verificationToken are both nullable and are passed on unchanged, so any rule about
     * which must be present belongs to the data source.
     */
    override fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?,
        uuid: String,
    ): Flow<DeviceRegistrationData> {
        return flow {
            emit(
                userVerificationNetworkDataSource.completeVerification(
                    authyId,
                    pin,
                    verificationToken,
                    uuid
                )
            )
        }
    }

    override fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<StatusResponse> {
        // Each collection emits one StatusResponse, and collecting again sends a fresh status
        // request.
        return flow {
            emit(
                userVerificationNetworkDataSource.newDeviceRequestStatus(
                    authyId,
                    requestId,
                    signature
                )
            )
        }
    }
}
