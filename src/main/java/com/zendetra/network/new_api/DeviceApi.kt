/*
 * Declares the Retrofit endpoints for device enrollment and a two-step sync exchange (start, then
 * check), plus the header names that enrollment sends. Each call is a suspend function whose JSON
 * body and result map to the serializable model classes. Only enrollment adds headers, whose names
 * are the constants below.
 */
package com.zendetra.network.new_api

import com.zendetra.network.new_api.model.DeviceEnrollRequest
import com.zendetra.network.new_api.model.DeviceEnrollResponse
import com.zendetra.network.new_api.model.VerifyServiceSyncCheckResponse
import com.zendetra.network.new_api.model.VerifyServiceSyncStartResponse
import com.zendetra.network.new_api.model.VerifyServicesSyncCheckRequest
import com.zendetra.network.new_api.model.VerifyServicesSyncStartRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface DeviceApi {
    /**
     * The leading slash makes Retrofit resolve the path from the base URL's host root, dropping
     * any path segment the base URL has.
     */
    @POST("/Devices/Enroll")
    suspend fun enrollDevice(
        @Body deviceEnrollRequest: DeviceEnrollRequest,
        @Header(I_TWILIO_ATI_HEADER) accessToken: String,
        @Header(T_REQUEST_ID_HEADER) sessionId: String,
        @Header(T_IP_HEADER) deviceIp: String,
    ): DeviceEnrollResponse

    @POST("/Devices/Sync/Start")
    suspend fun verifyServicesSyncStart(
        @Body verifyServicesSyncStartRequest: VerifyServicesSyncStartRequest,
    ): VerifyServiceSyncStartResponse

    @POST("/Devices/Sync/Check")
    suspend fun verifyServicesSyncCheck(
        @Body verifyServicesSyncCheckRequest: VerifyServicesSyncCheckRequest,
    ): VerifyServiceSyncCheckResponse
}

internal const val I_TWILIO_ATI_HEADER = "I-Twilio-Ati"
internal const val T_REQUEST_ID_HEADER = "T-Request-Id"
internal const val T_IP_HEADER = "T-Ip"
