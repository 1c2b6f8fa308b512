/*
 * Dagger module that supplies the config feature's local data source, API client, repository and
 * loader. The repository and loader bindings expose their concrete classes through interfaces, so
 * Dagger must be able to build ConfigRepository and ConcreteConfigLoader itself. The class and two
 * of its provider methods are open, so a subclass can override the API and loader bindings.
 */
package com.zendetra.authy.apps.config.di

import android.content.Context
import com.zendetra.authy.apps.config.api.ConfigApi
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource
import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.apps.config.repository.ConfigRepository
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.OkHttpClient

@Module
open class ConfigModule {
    @Provides
    fun providesConfigLocalDatasource(
        gson: Gson,
        @ApplicationContext context: Context,
    ): ConfigLocalDataSource {
        // The two private preference files have the same type, so their argument order decides
        // which file fills each role. Swapping the names swaps the stored data.
        return ConfigLocalDataSource(
            context.getSharedPreferences("tokenConfig", Context.MODE_PRIVATE),
            context.getSharedPreferences("cacheTokenConfig", Context.MODE_PRIVATE),
            gson
        )
    }

    /**
     * The API is built from the application context and the shared OkHttpClient.
     */
    @Provides
    open fun providesConfigApi(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
    ): ConfigApi = ConfigApi.Builder(context, okHttpClient).create()

    /**
     * Binds the interface to the injected concrete repository.
     */
    @Provides
    fun providesConfigRepository(configRepository: ConfigRepository): ConfigRepositoryContract = configRepository

    @Provides
    open fun providesConfigLoader(configLoader: ConcreteConfigLoader): ConfigLoader = configLoader
}
