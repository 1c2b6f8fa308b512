/*
 * Keeps one process-wide container of the legacy Retrofit API interfaces and builds each interface
 * lazily on its first getter call, from the application context and OkHttpClient captured when the
 * container was created. Whichever static get overload runs first fixes that client, and later
 * arguments are ignored. Getters are synchronized on the container, so two threads cannot build
 * the same interface twice.
 */
package com.zendetra.authy.api;

import android.content.Context;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.CheckSecretKeyApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.apis.RsaKeysApi;
import com.zendetra.authy.api.apis.SyncApi;
import com.zendetra.authy.api.client.AuthyOkHttpClientKt;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;

import okhttp3.OkHttpClient;

/**
 * Holds the legacy Retrofit interfaces, each built once on first use with the shared client.
 */
public class ApiContainer {

    /**
     * Shared by the three static get methods, which synchronize on the class.
     */
    private static ApiContainer instance;

    private final Context context;
    private final OkHttpClient okHttpClient;

    private AppsApi appsApi;
    private AssetsApi assetsApi;
    private DevicesApi devicesApi;
    private AccountApi usersApi;
    private RsaKeysApi rsaKeysApi;
    private SyncApi syncApi;
    private CheckSecretKeyApi checkSecretKeyApi;
    private RegistrationApi registrationApi;

    private ApiContainer(Context context, OkHttpClient okHttpClient) {
        // The application context is stored so the container, which lives as long as the process,
        // does not hold an activity.
        this.context = context.getApplicationContext();
        this.okHttpClient = okHttpClient;
    }

    /**
     * When instance already exists, both arguments are ignored and the existing client stays in
     * use.
     */
    public static synchronized ApiContainer get(Context context, OkHttpClient okHttpClient) {
        if (instance == null) {
            instance = new ApiContainer(context, okHttpClient);
        }
        return instance;
    }

    /**
     * Builds the container on the default client when none was made yet.
     */
    public static synchronized ApiContainer get(Context context) {
        if (instance == null) {
            // A default client is built only on this path; a container created earlier through the
            // other overload keeps its own client.
            instance = new ApiContainer(context, AuthyOkHttpClientKt.setupOkHttpClient(context).build());
        }
        return instance;
    }

    /**
     * The container made earlier by get(Context...); null before that.
     */
    public static synchronized ApiContainer get() {
        return instance;
    }

    public synchronized AppsApi getAppsApi() {
        if (appsApi == null) appsApi = new AppsApi.Builder(context, okHttpClient).create();
        return appsApi;
    }

    public synchronized AssetsApi getAssetsApi() {
        if (assetsApi == null) assetsApi = new AssetsApi.Builder(context, okHttpClient).create();
        return assetsApi;
    }

    public synchronized DevicesApi getDevicesApi() {
        if (devicesApi == null) devicesApi = new DevicesApi.Builder(context, okHttpClient).create();
        return devicesApi;
    }

    public synchronized AccountApi getUsersApi() {
        if (usersApi == null) usersApi = new AccountApi.Builder(context, okHttpClient).create();
        return usersApi;
    }

    public synchronized RsaKeysApi getRsaKeysApi() {
        if (rsaKeysApi == null) rsaKeysApi = new RsaKeysApi.Builder(context, okHttpClient).create();
        return rsaKeysApi;
    }

    public synchronized SyncApi getSyncApi() {
        if (syncApi == null) syncApi = new SyncApi.Builder(context, okHttpClient).create();
        return syncApi;
    }

    public synchronized CheckSecretKeyApi getCheckSecretKeyApi() {
        if (checkSecretKeyApi == null) checkSecretKeyApi = new CheckSecretKeyApi.Builder(context, okHttpClient).create();
        return checkSecretKeyApi;
    }

    /**
     * The interceptor is used only on the first call; later calls return the cached interface with
     * whatever interceptor it was first built with, whatever is passed now.
     */
    public synchronized RegistrationApi getRegistrationApi(AccessTokenInterceptor accessTokenInterceptor) {
        if (registrationApi == null) {
            registrationApi = new RegistrationApi.Builder(context, okHttpClient, accessTokenInterceptor).create();
        }
        return registrationApi;
    }
}
