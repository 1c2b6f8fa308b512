/*
 * Tells Dagger how to build the app's HTTP client and the API objects that sit on top of it, with
 * @Singleton keeping one instance of each per component. The OkHttpClient is built from the
 * application context first. The ApiContainer is then built from that client and the same context.
 * Every API provider below reads its object from that container, so the container must be
 * resolvable before any API type can be injected.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.api.ApiContainer;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.apis.AssetsApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.client.AuthyOkHttpClientKt;
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Including AndroidModule means any component that installs this module also receives that
 * module's bindings.
 */
@Module(includes = AndroidModule.class)
public class ApiModule {

    @Provides
    @Singleton
    public OkHttpClient providesOkHttpClient(@ApplicationContext Context context) {
        // setupOkHttpClient hands back a builder, and build() runs once here; the singleton scope
        // keeps that one client for the component's lifetime.
        return AuthyOkHttpClientKt.setupOkHttpClient(context).build();
    }

    @Provides
    @Singleton
    public ApiContainer providesApiContainer(@ApplicationContext Context context, OkHttpClient okHttpClient) {
        return ApiContainer.get(context, okHttpClient);
    }

    @Provides
    @Singleton
    public DevicesApi providesDevicesApi(ApiContainer apiContainer) {
        return apiContainer.getDevicesApi();
    }

    @Provides
    @Singleton
    public AccountApi providesAccountApi(ApiContainer apiContainer) {
        // The AccountApi binding is served by the container's getUsersApi getter.
        return apiContainer.getUsersApi();
    }

    @Provides
    @Singleton
    public AppsApi providesAppsApi(ApiContainer apiContainer) {
        return apiContainer.getAppsApi();
    }

    @Provides
    @Singleton
    public AssetsApi providesAssetsApi(ApiContainer apiContainer) {
        return apiContainer.getAssetsApi();
    }

    @Provides
    @Singleton
    public RegistrationApi providesRegistrationApi(
            ApiContainer apiContainer,
            AccessTokenInterceptor accessTokenInterceptor
    ) {
        // Only the registration API takes an extra dependency: the injected AccessTokenInterceptor
        // is passed into the container when the API is created.
        return apiContainer.getRegistrationApi(accessTokenInterceptor);
    }

}
