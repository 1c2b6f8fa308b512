/*
 * Declares suspending calls that check a phone number's registration status for a device uuid,
 * create a new user, and format a raw phone number through the server.
 */
package com.zendetra.authy.api.apis

import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserRegistrationApi {
    /**
     * Country code and number fill one path segment joined by a hyphen, so countryCode "1" and
     * cellPhone "5550100" yield /json/users/1-5550100/status.
     */
    @GET("/json/users/{country_code}-{cellphone}/status")
    suspend fun userStatus(
        @Path("country_code") countryCode: String,
        @Path("cellphone") cellPhone: String,
        @Query("uuid") uuid: String
    ): DeviceStatus

    /**
     * All four fields are non-null, so each one is always present in the form body.
     */
    @POST("/json/users/new")
    @FormUrlEncoded
    suspend fun createUser(
        @Field("country_code") countryCode: String,
        @Field("cellphone") cellphone: String,
        @Field("email") email: String,
        @Field("signature") signature: String
    ): CreateUserResponse

    @FormUrlEncoded
    @POST("/json/devices/phone/format")
    suspend fun formatRawPhoneNumber(
        @Field("phone_number") rawPhoneNumber: String
    ): PhoneFormatResponse
}
