/*
 * Deprecated Retrofit interface for a device's RSA key material. It downloads the private RSA key,
 * checks a key against a SHA value, and rotates the secret seed by sending an encrypted nonce. All
 * three are GETs keyed by device_id, and the Builder adds a CompleteParamsRequestInterceptor.
 */
package com.zendetra.authy.api.apis;

import android.content.Context;

import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.data.EncryptedSecretSeed;
import com.zendetra.authy.models.data.PrivateRSAKey;
import com.zendetra.authy.models.data.ServerMessage;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface RsaKeysApi {

    @GET("/json/devices/{device_id}/rsa_key")
    Call<PrivateRSAKey> getPrivateRsaKey(@Path("device_id") String deviceId) throws Exception;

    @GET("/json/devices/{device_id}/rsa_key_check")
    Call<ServerMessage> checkPrivateKey(@Path("device_id") String deviceId,
                                        @Query("sha") String sha) throws Exception;

    /**
     * The nonce travels as a query parameter, which Retrofit URL-encodes, so characters such as +
     * or / in it survive the trip.
     */
    @GET("/json/devices/{device_id}/rsa_key/rotate_secret_seed")
    Call<EncryptedSecretSeed> rotateSecretSeed(@Path("device_id") String deviceId,
                                               @Query("encrypted_nonce") String nonce) throws Exception;

    class Builder extends ApiBuilder {
        public Builder(Context context, OkHttpClient okHttpClient) {
            super(context, okHttpClient);
            // Set before create() calls build(), so every call made through this proxy passes
            // through the interceptor.
            setRequestInterceptor(new CompleteParamsRequestInterceptor(context));
        }

        public RsaKeysApi create() {
            return build().create(RsaKeysApi.class);
        }
    }
}
