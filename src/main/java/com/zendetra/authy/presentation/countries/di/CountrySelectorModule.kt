/*
 * Provides the country data chain under CountrySelectorScope: the local data source feeds the
 * repository, which in turn feeds the use case. Because each provider is scoped, one component
 * instance creates each object at most once and hands the same instance to every consumer, so the
 * use case and the repository share a single data source.
 */
package com.zendetra.authy.presentation.countries.di

import com.zendetra.authy.data.countries.repository.ConcreteCountriesRepository
import com.zendetra.authy.data.countries.repository.CountriesRepository
import com.zendetra.authy.data.countries.repository.datasource.ConcreteCountriesLocalDataSource
import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource
import com.zendetra.authy.domain.countries.use_case.ConcreteCountriesUseCase
import com.zendetra.authy.domain.countries.use_case.CountriesUseCase
import dagger.Module
import dagger.Provides

@Module
object CountrySelectorModule {

    @CountrySelectorScope
    @Provides
    fun provideCountriesLocalDataSource(): CountriesLocalDataSource {

        return ConcreteCountriesLocalDataSource()
    }

    @CountrySelectorScope
    @Provides
    fun provideCountriesRepository(
        countriesLocalDataSource: CountriesLocalDataSource,
    ): CountriesRepository {

        return ConcreteCountriesRepository(
            countriesLocalDataSource = countriesLocalDataSource
        )
    }

    @CountrySelectorScope
    @Provides
    fun provideCountriesUseCase(
        countriesRepository: CountriesRepository,
    ): CountriesUseCase {

        return ConcreteCountriesUseCase(
            countriesRepository = countriesRepository
        )
    }
}
