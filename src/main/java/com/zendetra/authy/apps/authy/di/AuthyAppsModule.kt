/*
 * Dagger module that builds the local data source from the qualified token collection adapter and
 * the token mapper, and binds the repository to its contract interface.
 */
package com.zendetra.authy.apps.authy.di

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository
import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract
import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier

import dagger.Module
import dagger.Provides

@Module
class AuthyAppsModule {

    @Provides
    fun providesAppsLocalDataSource(
        @StorageCoordinatorQualifier storageCoordinator: TokensCollectionAdapter,
        authyMapper: AuthyTokenMapper
    ): AuthyAppsLocalDataSource {
        return AuthyAppsLocalDataSource(storageCoordinator, authyMapper)
    }

    @Provides
    fun providesRepository(repository: AuthyAppsRepository): AuthyAppsRepositoryContract {
        return repository
    }
}
