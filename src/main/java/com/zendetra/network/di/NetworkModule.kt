/*
 * Dagger bindings that turn two base URLs into Retrofit service instances. One shared Json
 * configuration feeds the converter of both builder bindings. Each service provider pairs a
 * qualified builder with one of two singleton OkHttpClients, one carrying ApiKeyInterceptor and
 * one plain, then calls client, build and create. Qualifier annotations tell apart bindings that
 * share the types Retrofit.Builder and OkHttpClient.
 */
package com.zendetra.network.di

import com.zendetra.network.apiUrl

import com.zendetra.network.DeviceIp
import com.zendetra.network.NetworkTimeApi
import com.zendetra.network.VerifyTokenApi
import com.zendetra.network.interceptor.ApiKeyInterceptor
import com.zendetra.network.new_api.DeviceApi
import dagger.Module
import dagger.Provides
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import javax.inject.Singleton

private const val LEGACY_API_URL = "https://api.zendetra.com"
private const val NEW_API_URL = "https://api.service.example"
private const val JSON_CONTENT_TYPE = "application/json"

/**
 * Retrofit services of the legacy API (api_key query parameter) and of the new API.
 */
@Module
internal object NetworkModule {

    /**
     * A singleton, so every converter factory decodes and encodes with this same configuration.
     */
    @Provides
    @Singleton
    fun provideNetworkJson(): Json = Json {
        // Response fields that the target classes do not declare are skipped instead of failing
        // decoding.
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * This binding is unscoped, so Dagger calls it anew for each injection and each service gets
     * its own builder. The client call made on one builder therefore never reaches another
     * service.
     */
    @Provides
    @LegacyApiQualifier
    fun provideLegacyRetrofitBuilder(networkJson: Json): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(apiUrl(LEGACY_API_URL))
        .addConverterFactory(networkJson.asConverterFactory(JSON_CONTENT_TYPE.toMediaType()))

    @Provides
    @NewApiQualifier
    fun provideNewRetrofitBuilder(networkJson: Json): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(apiUrl(NEW_API_URL))
        .addConverterFactory(networkJson.asConverterFactory(JSON_CONTENT_TYPE.toMediaType()))

    @Provides
    @Singleton
    @ClientApiKeyInterceptorQualifier
    fun provideOkHttpClientWithApiKeyInterceptor(apiKeyInterceptor: ApiKeyInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(apiKeyInterceptor)
            .build()

    @Provides
    @Singleton
    @NoInterceptorQualifier
    fun provideOkHttpClientWithNoInterceptors(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    @Singleton
    fun provideLegacyDeviceApi(
        @LegacyApiQualifier retrofitBuilder: Retrofit.Builder,
        @ClientApiKeyInterceptorQualifier okHttpClient: OkHttpClient,
    ): com.zendetra.network.legacy_api.DeviceApi =
        retrofitBuilder.client(okHttpClient).build().create(com.zendetra.network.legacy_api.DeviceApi::class.java)

    /**
     * Requests to the new API go through the plain client, so ApiKeyInterceptor is not added to
     * them.
     */
    @Provides
    @Singleton
    fun provideDeviceApi(
        @NewApiQualifier retrofitBuilder: Retrofit.Builder,
        @NoInterceptorQualifier okHttpClient: OkHttpClient,
    ): DeviceApi = retrofitBuilder.client(okHttpClient).build().create(DeviceApi::class.java)

    @Provides
    @Singleton
    fun provideFactorApi(
        @LegacyApiQualifier retrofitBuilder: Retrofit.Builder,
        @ClientApiKeyInterceptorQualifier okHttpClient: OkHttpClient,
    ): VerifyTokenApi = retrofitBuilder.client(okHttpClient).build().create(VerifyTokenApi::class.java)

    /**
     * No client is set here, so Retrofit builds its own default OkHttpClient, and
     * ApiKeyInterceptor is not added to these calls.
     */
    @Provides
    @Singleton
    fun provideNetworkTimeApi(
        @LegacyApiQualifier retrofitBuilder: Retrofit.Builder,
    ): NetworkTimeApi = retrofitBuilder.build().create(NetworkTimeApi::class.java)

    @Provides
    fun provideDeviceIp(): DeviceIp = DeviceIp
}
