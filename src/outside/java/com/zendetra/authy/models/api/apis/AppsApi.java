/*
 * Declares the Retrofit endpoints for enrolling a user, syncing Authy and authenticator tokens,
 * turning OneTouch on or off per app, checking a soft-token secret, and updating or deleting
 * authenticator tokens. Methods that take a Callback return void and deliver their result
 * asynchronously. The other methods block on the calling thread and return the parsed body or
 * throw. The nested Builder gives its ApiBuilder a CompleteParamsRequestInterceptor, so every
 * request made through a created AppsApi passes through that interceptor.
 */
package com.zendetra.authy.models.api.apis;

import android.content.Context;

import com.zendetra.authy.apps.entity.EnrollUserToAppResponse;
import com.zendetra.authy.models.AppIds;
import com.zendetra.authy.models.api.ApiBuilder;
import com.zendetra.authy.models.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.SyncAuthenticatorResponse;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.onetouch.OneTouchRegistrationData;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface AppsApi {

    /**
     * Path values fill the user and device segments, and the JWT goes in a form-encoded body.
     */
    @FormUrlEncoded
    @POST("/json/v2/users/{user_id}/devices/{device_id}/registration/enroll")
    void enrollUserInAuthyApp(@Path("user_id") String userId,  @Path("device_id") String device_id, @Field("jwt_token") String jwt_token,  Callback<EnrollUserToAppResponse> cb);

    /**
     * AppIds is serialized as the request body by the adapter's converter.
     */
    @POST("/json/users/{user_id}/devices/{device_id}/apps/sync")
    SyncAuthyTokensResponse syncAuthyTokens(@Path("user_id") String userId, @Path("device_id") String deviceId, @Body AppIds appIds) throws Exception;

    @GET("/json/authenticator_tokens/config")
    SyncAuthenticatorResponse syncAuthenticatorApps() throws Exception;

    /**
     * Same endpoint as downloadAllApps; this form blocks and returns the response, while the other
     * uses a callback.
     */
    @GET("/json/users/{user_id}/authenticator_tokens")
    AuthenticatorTokensResponse syncAuthenticatorTokens(@Path("user_id") String userId, @Query("apps") String apps, @Query("device_id") String deviceId);

    @GET("/json/users/{user_id}/authenticator_tokens")
    void downloadAllApps(@Path("user_id") String userId, @Query("apps") String apps, @Query("device_id") String deviceId, Callback<AuthenticatorTokensResponse> response);

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/enable")
    OneTouchRegistrationData enableOneTouch(@Path("device_id") String deviceId, @Field("app_id") String appId) throws Exception;

    @FormUrlEncoded
    @POST("/json/devices/{device_id}/onetouch/disable")
    void disableOneTouch(@Path("device_id") String deviceId, @Field("app_id") String appId, Callback<Void> response);

    /**
     * The Void return means success is signalled only by the absence of an exception; the hash
     * travels as the sha query parameter.
     */
    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    Void checkSecretKey(@Path("device_id") String deviceId, @Path("app_id") String appId, @Query("sha") String sha) throws Exception;

    /**
     * Older overload on the same path: it takes the token id and password timestamp as strings and
     * answers through a callback.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    void updateAuthenticatorToken(@Path("user_id") String userId, @Field("name") String name, @Field("token_id") String id,
                                  @Field("account_type") String accountTypeId, @Field("encrypted_seed") String encryptedSeed, @Field("salt") String salt, @Field("password_timestamp") String password_timestamp, Callback<Void> cb);

    /**
     * Current overload: takes an int token id and a Long timestamp, adds original_name and digits,
     * and blocks until the server replies.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/update")
    Void updateAuthenticatorToken(@Path("user_id") String userId, @Field("name") String name, @Field("token_id") int id,
                                  @Field("account_type") String accountTypeId, @Field("encrypted_seed") String encryptedSeed, @Field("salt") String salt,
                                  @Field("password_timestamp") Long password_timestamp, @Field("original_name") String original_name, @Field("digits") int digits) throws Exception;

    /**
     * Sends token_id as a query parameter with no form body, and answers through a callback.
     */
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    void deleteAuthenticatorToken(@Path("user_id") String userId, @Query("token_id") String tokenId, final Callback<Void> cb);

    /**
     * Sends token_id as a form field and returns the server's message.
     */
    @FormUrlEncoded
    @POST("/json/users/{user_id}/authenticator_tokens/delete")
    ServerMessage deleteAuthenticatorToken(@Path("user_id") String userId, @Field("token_id") String tokenId) throws Exception;

    /**
     * The interceptor is set in the constructor, so it is in place before create calls build.
     */
    class Builder extends ApiBuilder {

        public Builder(Context context) {
            super(context);
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public AppsApi create() {
            return build().create(AppsApi.class);
        }
    }

}
