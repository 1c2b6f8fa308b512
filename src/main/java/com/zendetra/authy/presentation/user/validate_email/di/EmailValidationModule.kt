/*
 * Builds the email-validation chain for Dagger: a Retrofit API, wrapped by a network data source,
 * then a repository, then a use case that also takes reminder storage, a countdown and a response
 * mapper. Every provider is scoped to EmailValidationScope, so one component shares a single
 * instance of each binding.
 */
package com.zendetra.authy.presentation.user.validate_email.di

import com.zendetra.authy.api.apis.EmailValidationApi
import com.zendetra.authy.data.user.verification.datasource.ConcreteEmailValidationNetworkDataSource
import com.zendetra.authy.data.user.verification.datasource.EmailValidationNetworkDataSource
import com.zendetra.authy.data.user.verification.repository.ConcreteEmailValidationRepository
import com.zendetra.authy.data.user.verification.repository.EmailValidationRepository
import com.zendetra.authy.domain.user.verification.EmailValidationResponseMapper
import com.zendetra.authy.domain.user.verification.use_case.ConcreteEmailValidationUseCase
import com.zendetra.authy.domain.user.verification.use_case.EmailValidationUseCase
import com.zendetra.authy.presentation.user.registration.di.SafeRegistrationRetrofitQualifier
import com.zendetra.authy.storage.EmailValidationReminderStorage
import com.zendetra.authy.util.Countdown

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

@Module
object EmailValidationModule {

    /**
     * The reified create() infers the API interface from the declared return type, and the
     * Retrofit it uses comes from the binding marked with the registration qualifier.
     */
    @Provides
    @EmailValidationScope
    fun provideEmailValidationApi(
        @SafeRegistrationRetrofitQualifier retrofit: Retrofit
    ): EmailValidationApi = retrofit.create()

    @Provides
    @EmailValidationScope
    fun provideEmailValidationNetworkDataSource(
        emailValidationApi: EmailValidationApi
    ): EmailValidationNetworkDataSource = ConcreteEmailValidationNetworkDataSource(
        emailValidationApi
    )

    @Provides
    @EmailValidationScope
    fun provideEmailValidationRepository(
        emailValidationNetworkDataSource: EmailValidationNetworkDataSource
    ): EmailValidationRepository = ConcreteEmailValidationRepository(
        emailValidationNetworkDataSource
    )

    /**
     * The response mapper is passed directly rather than injected, while storage and countdown
     * must be bound elsewhere in the graph.
     */
    @Provides
    @EmailValidationScope
    fun provideEmailValidationUseCase(
        emailValidationRepository: EmailValidationRepository,
        emailValidationReminderStorage: EmailValidationReminderStorage,
        countdown: Countdown
    ): EmailValidationUseCase = ConcreteEmailValidationUseCase(
        emailValidationRepository,
        emailValidationReminderStorage,
        countdown,
        EmailValidationResponseMapper
    )

}
