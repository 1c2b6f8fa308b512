/*
 * Builds the sign-up registration and access-token data layers for the registration flow. For each
 * chain, a Retrofit-created API feeds a network data source, and a SharedPreferences-backed local
 * data source sits beside it; a repository combines the two. The sign-up interceptor takes the
 * same local data source type and the registration repository, plus cryptography. None of the
 * providers is scoped, so Dagger builds a new object every time one is requested. State still
 * carries across instances, because getSharedPreferences hands back the same data for the same
 * file name.
 */
package com.zendetra.authy.presentation.user

import android.content.Context
import com.zendetra.analytics.api.RegistrationWithoutAccessTokenQualifier
import com.zendetra.authy.api.apis.AccessTokenApi
import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor
import com.zendetra.authy.data.access_token.AccessTokenLocalDataSource
import com.zendetra.authy.data.access_token.AccessTokenLocalDataSourceImpl
import com.zendetra.authy.data.access_token.AccessTokenNetworkDataSource
import com.zendetra.authy.data.access_token.AccessTokenNetworkDataSourceImpl
import com.zendetra.authy.data.access_token.AccessTokenRepository
import com.zendetra.authy.data.access_token.AccessTokenRepositoryImpl
import com.zendetra.authy.data.user.datasource.ConcreteSignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.registration.datasource.ConcreteUserRegistrationNetworkDataSource
import com.zendetra.authy.data.user.registration.datasource.UserRegistrationNetworkDataSource
import com.zendetra.authy.data.user.registration.repository.ConcreteUserRegistrationRepository
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.authy.presentation.user.registration.di.RegistrationRetrofitQualifier
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.common.cryptography.Cryptography
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import retrofit2.Retrofit

/**
 * SharedPreferences file name for sign-up registration data; renaming it points the app at a new,
 * empty file, and anything written under the old name can no longer be read.
 */
private const val SIGN_UP_REGISTRATION_PREFERENCES_NAME = "SignUpRegistrationPreferences"

@Module
object RegistrationAuthenticationModule {

    /**
     * Each call builds a new data source, but all of them read and write the same preferences
     * file, so values saved by one are visible to the others.
     */
    @Provides
    fun provideSignUpRegistrationLocalDataSource(
        @ApplicationContext context: Context
    ): SignUpRegistrationLocalDataSource {
        // MODE_PRIVATE keeps the file readable only by this app's own UID.
        val preferences = context.getSharedPreferences(
            SIGN_UP_REGISTRATION_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
        return ConcreteSignUpRegistrationLocalDataSource(preferences)
    }

    /**
     * Builds the registration repository from the network source, the sign-up local source and
     * analytics storage; this is the object the interceptor below is given.
     */
    @Provides
    fun provideUserRepository(
        userRegistrationNetworkDataSource: UserRegistrationNetworkDataSource,
        signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
        analyticsInfoStorage: AnalyticsInfoStorage
    ): UserRegistrationRepository {
        return ConcreteUserRegistrationRepository(
            userRegistrationNetworkDataSource,
            signUpRegistrationLocalDataSource,
            analyticsInfoStorage
        )
    }

    /**
     * Wraps the Retrofit-generated registration API so the repository never touches Retrofit types
     * directly.
     */
    @Provides
    fun provideUserNetworkDataSource(
        userRegistrationApi: UserRegistrationApi
    ): UserRegistrationNetworkDataSource {
        return ConcreteUserRegistrationNetworkDataSource(userRegistrationApi)
    }

    /**
     * Built fresh on each request; its local data source and repository arrive from the two
     * providers above, so it works on the same preferences file as the repository.
     */
    @Provides
    fun provideSignUpAuthenticationInterceptor(
        signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
        userRegistrationRepository: UserRegistrationRepository,
        cryptoHelper: Cryptography
    ): SignUpAuthenticationInterceptor {
        return SignUpAuthenticationInterceptor(
            signUpRegistrationLocalDataSource,
            userRegistrationRepository,
            cryptoHelper
        )
    }

    /**
     * The access-token network source also receives the attestation analytics controller along
     * with the token API.
     */
    @Provides
    fun provideAccessTokenNetworkDataSource(
        accessTokenApi: AccessTokenApi,
        attestationAnalyticsController: AttestationAnalyticsController
    ): AccessTokenNetworkDataSource {
        return AccessTokenNetworkDataSourceImpl(accessTokenApi, attestationAnalyticsController)
    }

    /**
     * The file name is the literal text inside the quotes, not a constant, so this file is kept
     * apart from the sign-up preferences file.
     */
    @Provides
    fun provideAccessTokenLocalDataSource(
        @ApplicationContext context: Context
    ): AccessTokenLocalDataSource {
        val preferences = context.getSharedPreferences(
            "ACCESS_TOKEN_PREFERENCES_NAME",
            Context.MODE_PRIVATE
        )
        return AccessTokenLocalDataSourceImpl(preferences)
    }

    /**
     * Combines the token network and local sources with the device helper into the access-token
     * repository.
     */
    @Provides
    fun provideAccessTokenRepository(
        accessTokenNetworkDataSource: AccessTokenNetworkDataSource,
        accessTokenLocalDataSource: AccessTokenLocalDataSource,
        deviceHelper: DeviceHelper2
    ): AccessTokenRepository {
        return AccessTokenRepositoryImpl(
            accessTokenNetworkDataSource,
            accessTokenLocalDataSource,
            deviceHelper
        )
    }

    /**
     * Creates a new Play Integrity standard manager from the application context on every
     * injection.
     */
    @Provides
    fun providesStandardIntegrityManager(
        @ApplicationContext context: Context
    ): StandardIntegrityManager {
        return IntegrityManagerFactory.createStandard(context)
    }

    /**
     * Uses the Retrofit instance tagged with RegistrationRetrofitQualifier; create returns a proxy
     * implementing the interface's HTTP methods.
     */
    @Provides
    fun provideRegistrationApi(
        @RegistrationRetrofitQualifier retrofit: Retrofit
    ): UserRegistrationApi {
        return retrofit.create(UserRegistrationApi::class.java)
    }

    /**
     * Uses a different Retrofit binding, the one tagged RegistrationWithoutAccessTokenQualifier,
     * so token calls and registration calls can be configured separately.
     */
    @Provides
    fun provideAccessTokenApi(
        @RegistrationWithoutAccessTokenQualifier retrofit: Retrofit
    ): AccessTokenApi {
        return retrofit.create(AccessTokenApi::class.java)
    }
}
