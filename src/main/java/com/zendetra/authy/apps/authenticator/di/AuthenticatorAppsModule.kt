/*
 * Dagger module that binds AuthenticatorAppsRepositoryContract to AuthenticatorAppsRepository, so
 * anything injecting the contract receives the concrete repository.
 */
package com.zendetra.authy.apps.authenticator.di

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract
import dagger.Module
import dagger.Provides

@Module
class AuthenticatorAppsModule {
    @Provides
    fun providesRepository(repository: AuthenticatorAppsRepository): AuthenticatorAppsRepositoryContract = repository
}
