/*
 * Builds the authenticated email validation chain: a Retrofit API, wrapped by a network data
 * source, wrapped by a repository, which the use case combines with a countdown, a user id
 * provider and the response mapper. Each provider is scoped, so one component instance shares a
 * single object of each type across all its consumers. Retrofit, Countdown and UserIdProvider are
 * not provided in this module and must be bound elsewhere in the graph.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di

import com.zendetra.analytics.api.BaseRetrofitQualifier
import com.zendetra.authy.api.apis.AuthenticatedEmailValidationApi
import com.zendetra.authy.data.user.verification.datasource.AuthenticatedEmailValidationNetworkDataSource
import com.zendetra.authy.data.user.verification.datasource.ConcreteAuthenticatedEmailValidationNetworkDataSource
import com.zendetra.authy.data.user.verification.repository.AuthenticatedEmailValidationRepository
import com.zendetra.authy.data.user.verification.repository.ConcreteAuthenticatedEmailValidationRepository
import com.zendetra.authy.domain.user.verification.EmailValidationResponseMapper
import com.zendetra.authy.domain.user.verification.use_case.AuthenticatedEmailValidationUseCase
import com.zendetra.authy.domain.user.verification.use_case.ConcreteAuthenticatedEmailValidationUseCase
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Countdown
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object AuthenticatedEmailValidationModule {

    /**
     * Takes the Retrofit marked with BaseRetrofitQualifier, so the API inherits that instance's
     * configuration.
     */
    @Provides
    @AuthenticatedEmailValidationScope
    fun provideAuthEmailValidationApi(
        @BaseRetrofitQualifier retrofit: Retrofit
    ): AuthenticatedEmailValidationApi = retrofit.create(AuthenticatedEmailValidationApi::class.java)

    @Provides
    @AuthenticatedEmailValidationScope
    fun provideAuthEmailValidationNetworkDataSource(
        authEmailValidationApi: AuthenticatedEmailValidationApi
    ): AuthenticatedEmailValidationNetworkDataSource =
        ConcreteAuthenticatedEmailValidationNetworkDataSource(authEmailValidationApi)

    @Provides
    @AuthenticatedEmailValidationScope
    fun provideAuthEmailValidationRepository(
        authEValidationNetworkDataSource: AuthenticatedEmailValidationNetworkDataSource
    ): AuthenticatedEmailValidationRepository =
        ConcreteAuthenticatedEmailValidationRepository(authEValidationNetworkDataSource)

    /**
     * The constructor arguments follow a different order from this method's parameters, and the
     * mapper is passed in directly rather than injected, between the user id provider and the
     * countdown.
     */
    @Provides
    @AuthenticatedEmailValidationScope
    fun provideAuthEmailValidationUseCase(
        emailValidationRepository: AuthenticatedEmailValidationRepository,
        countdown: Countdown,
        userIdProvider: UserIdProvider
    ): AuthenticatedEmailValidationUseCase =
        ConcreteAuthenticatedEmailValidationUseCase(
            emailValidationRepository,
            userIdProvider,
            EmailValidationResponseMapper,
            countdown
        )
}
