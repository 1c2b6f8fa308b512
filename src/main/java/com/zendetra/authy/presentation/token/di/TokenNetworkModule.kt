/*
 * Turns Retrofit instances into typed HTTP client interfaces for the token, user, device, factor
 * and asset features, so Dagger can inject each interface directly. Every provider except one
 * takes the Retrofit bound under BaseRetrofitQualifier. The non-authenticated check-secret-seed
 * provider takes the one under RegistrationWithoutAccessTokenQualifier instead. No provider
 * carries a scope annotation, so Dagger runs the provider and Retrofit.create again for each
 * injection.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.analytics.api.BaseRetrofitQualifier
import com.zendetra.analytics.api.RegistrationWithoutAccessTokenQualifier
import com.zendetra.authy.data.device.DeviceApi
import com.zendetra.authy.data.device.RsaKeyApi
import com.zendetra.authy.data.factor.FactorApi
import com.zendetra.authy.data.token.AuthenticatorTokenApi
import com.zendetra.authy.data.token.AuthyTokenApi
import com.zendetra.authy.data.token.CheckSecretSeedApi
import com.zendetra.authy.data.token.FileDownloaderApi
import com.zendetra.authy.data.token.TokenAssetsApi
import com.zendetra.authy.data.token.network.ConfigGeneratorApi
import com.zendetra.authy.data.user.UserApi

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
object TokenNetworkModule {

    @Provides
    fun provideUserApi(@BaseRetrofitQualifier retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)
    }

    @Provides
    fun provideAuthenticatorTokenApi(@BaseRetrofitQualifier retrofit: Retrofit): AuthenticatorTokenApi {
        return retrofit.create(AuthenticatorTokenApi::class.java)
    }

    @Provides
    fun provideAuthyTokenApi(@BaseRetrofitQualifier retrofit: Retrofit): AuthyTokenApi {
        return retrofit.create(AuthyTokenApi::class.java)
    }

    @Provides
    fun provideFactorApi(@BaseRetrofitQualifier retrofit: Retrofit): FactorApi {
        return retrofit.create(FactorApi::class.java)
    }

    @Provides
    fun provideDeviceApi(@BaseRetrofitQualifier retrofit: Retrofit): DeviceApi {
        return retrofit.create(DeviceApi::class.java)
    }

    @Provides
    fun provideRsaKeyApi(@BaseRetrofitQualifier retrofit: Retrofit): RsaKeyApi {
        return retrofit.create(RsaKeyApi::class.java)
    }

    @Provides
    fun provideTokensAssetAPI(@BaseRetrofitQualifier retrofit: Retrofit): TokenAssetsApi {
        return retrofit.create(TokenAssetsApi::class.java)
    }

    @Provides
    fun provideFileDownloader(@BaseRetrofitQualifier retrofit: Retrofit): FileDownloaderApi {
        return retrofit.create(FileDownloaderApi::class.java)
    }

    /**
     * CheckSecretSeedApi is bound twice from the same interface, and the two qualifier annotations
     * keep the bindings apart. Injection sites must name one of the qualifiers, because no binding
     * exists for the bare type and Dagger would report it missing.
     */
    @AuthenticatedCheckSecretSeedApi
    @Provides
    fun provideAuthCheckSecretSeedApi(@BaseRetrofitQualifier retrofit: Retrofit): CheckSecretSeedApi {
        return retrofit.create(CheckSecretSeedApi::class.java)
    }

    /**
     * Differs from the provider above only in the Retrofit it is built from. Requests through this
     * instance use the configuration of the client bound under
     * RegistrationWithoutAccessTokenQualifier.
     */
    @NonAuthenticatedCheckSecretSeedApi
    @Provides
    fun provideNonAuthCheckSecretSeedApi(@RegistrationWithoutAccessTokenQualifier retrofit: Retrofit): CheckSecretSeedApi {
        return retrofit.create(CheckSecretSeedApi::class.java)
    }

    /**
     * The binding is for ConfigGeneratorApi whatever the method is called, since Dagger matches on
     * return type and qualifier, not on method name.
     */
    @Provides
    fun provideLogoDataApi(@BaseRetrofitQualifier retrofit: Retrofit): ConfigGeneratorApi {
        return retrofit.create(ConfigGeneratorApi::class.java)
    }
}
