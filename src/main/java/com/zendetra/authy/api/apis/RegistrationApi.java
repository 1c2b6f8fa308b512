/*
 * Deprecated Retrofit interface for the sign-up and device registration flow. It formats a phone
 * number, creates a user, checks a device's status by country code and cellphone, starts
 * registration with a signature and pin channel, completes it with either a pin or a verify token,
 * polls a request's status, checks a secret key's hash, and starts account recovery. Most methods
 * return Call. getAuthenticationToken returns an RxJava Observable, which works only because the
 * Builder registers the RxJava call adapter. The Builder also passes a registration interceptor
 * and an access-token interceptor to setRequestInterceptor.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor;
import com.zendetra.authy.models.StatusResponse;
import com.zendetra.authy.models.data.CreateUserResponse;
import com.zendetra.authy.models.data.DeviceRegistrationData;
import com.zendetra.authy.models.data.DeviceStatus;
import com.zendetra.authy.models.data.PhoneFormatResponse;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.models.data.ServerMessage;
import com.zendetra.authy.models.data.VerificationToken;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

@Deprecated
public interface RegistrationApi {

    @GET("/json/users/{id}/devices/registration/{request_id}/status")
    Call<StatusResponse> getRequestStatus(@Path("id") String userId,
                                          @Path("request_id") String requestId,
                                          @Query("signature") String signature);

    @FormUrlEncoded
    @POST("/json/devices/phone/format")
    Call<PhoneFormatResponse> getFormattedPhoneNumber(@Field("phone_number") String phoneNumber);

    @FormUrlEncoded
    @POST("/json/users/new")
    Call<CreateUserResponse> createUser(@Field("email") String email,
                                        @Field("cellphone") String cellphone,
                                        @Field("country_code") String countryCode);

    /**
     * The Observable return type is served by the adapter added in the Builder; without it,
     * creating the proxy fails for this method.
     */
    @FormUrlEncoded
    @POST("/json/authentication_token/generate")
    Observable<VerificationToken> getAuthenticationToken(@Field("phone_number") String phoneNumber,
                                                         @Field("via") String via);

    /**
     * Both values share one path segment joined by a hyphen, so country code 44 and cellphone
     * 7000000000 give /json/users/44-7000000000/status.
     */
    @GET("/json/users/{country_code}-{cellphone}/status")
    Call<DeviceStatus> getDeviceStatus(@Path("cellphone") String cellphone,
                                       @Path("country_code") String countryCode,
                                       @Query("uuid") String uuid);

    /**
     * The PinType constant name is sent as text, so PinType.sms posts via=sms.
     */
    @FormUrlEncoded
    @POST("/json/users/{id}/devices/registration/start")
    Call<RegisterNewDeviceResponse> startRegistration(@Path("id") String userId,
                                                      @Field("signature") String signature,
                                                      @Field("via") PinType pinType,
                                                      @Field("uuid") String uuid);

    @GET("/json/devices/{device_id}/soft_tokens/{app_id}/check")
    Call<ServerMessage> checkSecretKey(@Path("device_id") String deviceId,
                                       @Path("app_id") int appId,
                                       @Query("sha") String sha) throws Exception;

    /**
     * Same endpoint as completeRegistrationWithToken; this variant proves the device with a pin
     * instead of verify_token.
     */
    @FormUrlEncoded
    @POST("/json/users/{id}/devices/registration/complete")
    Call<DeviceRegistrationData> completeRegistration(@Path("id") String userId,
                                                      @Field("pin") String pin,
                                                      @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("/json/users/{id}/devices/registration/complete")
    Call<DeviceRegistrationData> completeRegistrationWithToken(@Path("id") String userId,
                                                               @Field("uuid") String uuid,
                                                               @Field("verify_token") String verifyToken);

    @POST("/json/users/{id}/request_reset")
    Call<ServerMessage> startRecovery(@Path("id") String userId);


    /**
     * Constant names are the literal values sent in the via field.
     */
    enum PinType {
        call, sms, push, whatsapp
    }

    class Builder extends ApiBuilder {
        public Builder(Context context, OkHttpClient muOkHttpClient, AccessTokenInterceptor accessTokenInterceptor) {
            super(context, muOkHttpClient);
            // createAsync makes the returned Observables run the request asynchronously, so
            // subscribing does not block the calling thread.
            addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync());
            setRequestInterceptor(new RegistrationRequestInterceptor(context));
            setRequestInterceptor(accessTokenInterceptor);
        }

        public RegistrationApi create() {
            return build().create(RegistrationApi.class);
        }
    }
}
