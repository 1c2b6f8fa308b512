/*
 * Wires the analytics pipeline for Dagger by building the Retrofit APIs, the token provider, the
 * event storage and the sender. The two token APIs are built from Retrofit instances injected
 * under two different qualifiers. JwtProviderImpl receives both of them, plus the device UUID and
 * the integrity token provider taken from AnalyticsApiConfig. The event-posting API builds its own
 * Retrofit from the config instead. Only the JWT provider and the sender are singletons, and every
 * other binding here is created anew on each injection.
 */
package com.zendetra.analytics.di

import android.content.Context
import com.zendetra.analytics.AnalyticsLoggerImpl
import com.zendetra.analytics.api.AuthenticatedJwtService
import com.zendetra.analytics.api.AuthyLogsService
import com.zendetra.analytics.api.BaseRetrofitQualifier
import com.zendetra.analytics.api.NonauthenticatedJwtService
import com.zendetra.analytics.api.RegistrationWithoutAccessTokenQualifier
import com.zendetra.analytics.repository.JwtLocalStorage
import com.zendetra.analytics.sender.AnalyticsApiConfig
import com.zendetra.analytics.sender.AnalyticsSender
import com.zendetra.analytics.sender.AnalyticsStorage
import com.zendetra.analytics.sender.EventObfuscator
import com.zendetra.analytics.sender.EventObfuscatorImpl
import com.zendetra.analytics.sender.ExceptionLogger
import com.zendetra.analytics.sender.JwtProvider
import com.zendetra.analytics.sender.JwtProviderImpl
import com.zendetra.analytics.sender.SendAnalyticsWorkScheduler
import com.zendetra.common.utils.NetworkConnectivityChecker
import com.zendetra.common.utils.NetworkConnectivityCheckerImpl
import com.zendetra.database.dao.AnalyticsEventDao
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

@Module
internal object AnalyticsModule {

    /**
     * AnalyticsLoggerImpl is constructed here rather than injected, so each storage instance gets
     * its own new logger.
     */
    @Provides
    fun provideAnalyticsStorage(
        localDataSource: AnalyticsEventDao,
        gson: Gson,
        eventObfuscator: EventObfuscator,
    ): AnalyticsStorage = AnalyticsStorage(localDataSource, gson, eventObfuscator, AnalyticsLoggerImpl())

    /**
     * Takes the Retrofit marked with RegistrationWithoutAccessTokenQualifier. The reified create()
     * extension builds the interface proxy for the type inferred from the return type.
     */
    @Provides
    fun provideNonauthenticatedJwtService(
        @RegistrationWithoutAccessTokenQualifier retrofit: Retrofit,
    ): NonauthenticatedJwtService = retrofit.create()

    /**
     * Same as above, but built from the Retrofit marked with BaseRetrofitQualifier.
     */
    @Provides
    fun provideAuthenticatedJwtService(
        @BaseRetrofitQualifier retrofit: Retrofit,
    ): AuthenticatedJwtService = retrofit.create()

    /**
     * Singleton, so all consumers share one JwtProviderImpl. The UUID and integrity token provider
     * are read from the config only once, when the provider is first built.
     */
    @Singleton
    @Provides
    fun provideJwtProvider(
        analyticsApiConfig: AnalyticsApiConfig,
        authenticatedJwtService: AuthenticatedJwtService,
        nonauthenticatedJwtService: NonauthenticatedJwtService,
        jwtLocalStorage: JwtLocalStorage,
    ): JwtProvider = JwtProviderImpl(
        integrityTokenProvider = analyticsApiConfig.integrityTokenProvider,
        nonauthenticatedJwtService = nonauthenticatedJwtService,
        authenticatedJwtService = authenticatedJwtService,
        jwtLocalStorage = jwtLocalStorage,
        deviceUuid = analyticsApiConfig.deviceUuid,
    )

    @Provides
    fun provideAuthyLogService(
        config: AnalyticsApiConfig,
    ): AuthyLogsService {
        // Builds a fresh Retrofit against config.gatewayUrl on every call instead of taking one of
        // the qualified instances.
        val builder = Retrofit.Builder()
            .baseUrl(config.gatewayUrl)
            .addConverterFactory(GsonConverterFactory.create())

        if (config.isDebugBuild) // to ensure logging is eliminated from the release build, only print logs while debugging
            // Without a client call, Retrofit uses a default OkHttpClient, so non-debug builds
            // send events with no logging interceptor attached.
            builder.client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // BODY logs the headers and the full request and response bodies, so
                            // the event JSON appears in the debug log.
                            level = HttpLoggingInterceptor.Level.BODY
                            // Hides the token value in the log while the other headers are still
                            // printed.
                            redactHeader("Access-Token")
                        }
                    ).build()
            )

        return builder.build().run {
            create(AuthyLogsService::class.java)
        }
    }

    @Provides
    fun provideEventObfuscator(): EventObfuscator = EventObfuscatorImpl()

    /**
     * Hands out the logger supplied through the config rather than constructing one.
     */
    @Provides
    fun provideExceptionLogger(analyticsApiConfig: AnalyticsApiConfig): ExceptionLogger = analyticsApiConfig.exceptionLogger

    /**
     * Singleton that shares the JwtProvider singleton but receives whatever AuthyLogsService the
     * unscoped provider above builds.
     */
    @Singleton
    @Provides
    fun provideAnalyticsSender(
        eventObfuscator: EventObfuscator,
        jwtProvider: JwtProvider,
        apiGateway: AuthyLogsService,
        localDataSource: AnalyticsEventDao,
        exceptionLogger: ExceptionLogger,
        sendAnalyticsWorkScheduler: SendAnalyticsWorkScheduler,
        networkConnectivityChecker: NetworkConnectivityChecker,
    ): AnalyticsSender = AnalyticsSender(eventObfuscator, jwtProvider, apiGateway, localDataSource, exceptionLogger, sendAnalyticsWorkScheduler, networkConnectivityChecker)

    @Provides
    fun provideNetworkConnectivityChecker(
        @ApplicationContext context: Context,
    ): NetworkConnectivityChecker = NetworkConnectivityCheckerImpl(context)

    @Provides
    fun provideJwtLocalStorage(
        @ApplicationContext context: Context,
    ): JwtLocalStorage {
        // Every call opens the same preferences name in MODE_PRIVATE, so all JwtLocalStorage
        // instances read and write the same app-private file.
        val preferences = context.getSharedPreferences(ANALYTICS_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        return JwtLocalStorage(preferences)
    }
}
