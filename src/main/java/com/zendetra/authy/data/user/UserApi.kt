/*
 * Declares a Retrofit endpoint that uploads a user's backup key material.
 */
package com.zendetra.authy.data.user

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {
    /**
     * Sends a form-encoded POST with the user id in the path and the key, salt and iteration count
     * as fields; the return type is Unit, so any response body is ignored.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/backup_key")
    suspend fun uploadBackupKey(
        @Path("user_id") userId: String,
        @Field("backup_key") backupKey: String,
        @Field("salt") salt: String,
        @Field("iterations") iterations: Int
    )
}
