/*
 * Dagger 1 module that extends a graph built from ModelsModule and includes DispatcherModule. It
 * provides AppsLocalDataSource from TokensCollection and binds the Repository interface to
 * AppsRepository.
 */
package com.zendetra.authy.apps.di

import com.zendetra.authy.apps.AppsContracts
import com.zendetra.authy.apps.datasource.AppsLocalDataSource
import com.zendetra.authy.apps.repository.AppsRepository
import com.zendetra.authy.di.DispatcherModule
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.modules.ModelsModule

import dagger.Module
import dagger.Provides

@Module(
    addsTo = ModelsModule::class,
    includes = [DispatcherModule::class],
    library = true
)
class AppsModule {
    @Provides fun providesAppsLocalDataSource(tokensCollection: TokensCollection): AppsLocalDataSource =
        AppsLocalDataSource(tokensCollection)

    /**
     * Binding by return type lets callers depend on AppsContracts.Repository without naming
     * AppsRepository.
     */
    @Provides fun providesRepository(appsRepository: AppsRepository): AppsContracts.Repository = appsRepository
}
