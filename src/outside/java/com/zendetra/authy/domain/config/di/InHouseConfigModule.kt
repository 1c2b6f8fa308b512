/*
 * Wires the in-house config stack for Dagger. The config server API is built from the qualified
 * Retrofit and passed to the network data source. The repository combines that source with the
 * raw-resource and SharedPreferences sources, and the use case wraps the repository with a new
 * Gson. No provider carries a scope annotation, so each injection builds fresh instances.
 */
package com.zendetra.authy.domain.config.di

import android.content.Context
import com.zendetra.authy.api.apis.ConfigServerApi
import com.zendetra.authy.domain.config.ConfigServerRetrofitQualifier
import com.zendetra.authy.domain.config.repository.ConcreteInHouseConfigCacheDataSource
import com.zendetra.authy.domain.config.repository.ConcreteInHouseConfigLocalDataSource
import com.zendetra.authy.domain.config.repository.ConcreteInHouseConfigNetworkDataSource
import com.zendetra.authy.domain.config.repository.ConcreteInHouseConfigRepository
import com.zendetra.authy.domain.config.repository.InHouseConfigCacheDataSource
import com.zendetra.authy.domain.config.repository.InHouseConfigLocalDataSource
import com.zendetra.authy.domain.config.repository.InHouseConfigNetworkDataSource
import com.zendetra.authy.domain.config.repository.InHouseConfigRepository
import com.zendetra.authy.domain.config.usecases.ConcreteInHouseConfigUseCase
import com.zendetra.authy.domain.config.usecases.InHouseConfigUseCase
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import retrofit2.Retrofit

@Module
object InHouseConfigModule {

    @Provides
    fun provideCacheDataSource(@ApplicationContext context: Context): InHouseConfigCacheDataSource {
        // Private mode keeps the cached config readable only by this app. getSharedPreferences
        // returns the same instance for a given name, so every cache data source shares one store.
        val preferences = context.getSharedPreferences(
            "com.zendetra.authy.config.InHouseConfig",
            Context.MODE_PRIVATE,
        )
        return ConcreteInHouseConfigCacheDataSource(preferences)
    }

    /**
     * The ConfigServerApi it needs comes from provideConfigServerApi below.
     */
    @Provides
    fun provideNetworkDataSource(configServerApi: ConfigServerApi): InHouseConfigNetworkDataSource {
        return ConcreteInHouseConfigNetworkDataSource(configServerApi = configServerApi)
    }

    @Provides
    fun provideLocalDataSource(@ApplicationContext context: Context): InHouseConfigLocalDataSource {
        return ConcreteInHouseConfigLocalDataSource(context.resources)
    }

    @Provides
    fun provideRepository(
        networkDataSource: InHouseConfigNetworkDataSource,
        localDataSource: InHouseConfigLocalDataSource,
        cacheDataSource: InHouseConfigCacheDataSource,
    ): InHouseConfigRepository {
        return ConcreteInHouseConfigRepository(
            networkDataSource = networkDataSource,
            localDataSource = localDataSource,
            cacheDataSource = cacheDataSource,
        )
    }

    @Provides
    fun provideUseCase(repository: InHouseConfigRepository): InHouseConfigUseCase {
        return ConcreteInHouseConfigUseCase(repository, Gson())
    }

    /**
     * The qualifier picks the Retrofit set up for the config server, and create() returns a proxy
     * that carries out ConfigServerApi's annotated calls.
     */
    @Provides
    fun provideConfigServerApi(@ConfigServerRetrofitQualifier retrofit: Retrofit) : ConfigServerApi =
        retrofit.create(ConfigServerApi::class.java)
}
