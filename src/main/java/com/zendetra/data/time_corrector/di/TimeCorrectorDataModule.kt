/*
 * Dagger module that wires the time-correction data layer. Each interface is bound to its Impl
 * class with @Binds and @Singleton, so the repository, the current-time provider and both data
 * sources each resolve to one shared instance per component wherever they are injected. The
 * companion-object @Provides method supplies MovingFactorCorrector.
 */
package com.zendetra.data.time_corrector.di

import com.zendetra.data.time_corrector.CurrentTimeProvider
import com.zendetra.data.time_corrector.CurrentTimeProviderImpl
import com.zendetra.data.time_corrector.MovingFactorCorrector
import com.zendetra.data.time_corrector.TimeCorrectorLocalDataSource
import com.zendetra.data.time_corrector.TimeCorrectorLocalDataSourceImpl
import com.zendetra.data.time_corrector.TimeCorrectorRemoteDataSource
import com.zendetra.data.time_corrector.TimeCorrectorRemoteDataSourceImpl
import com.zendetra.data.time_corrector.TimeCorrectorRepository
import com.zendetra.data.time_corrector.TimeCorrectorRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal abstract class TimeCorrectorDataModule {

  @Binds
  @Singleton
  abstract fun bindTimeCorrectorRepository(repository: TimeCorrectorRepositoryImpl): TimeCorrectorRepository

  @Binds
  @Singleton
  abstract fun bindCurrentTimeProvider(provider: CurrentTimeProviderImpl): CurrentTimeProvider

  @Binds
  @Singleton
  abstract fun bindTimeCorrectorRemoteDataSource(dataSource: TimeCorrectorRemoteDataSourceImpl): TimeCorrectorRemoteDataSource

  @Binds
  @Singleton
  abstract fun bindTimeCorrectorLocalDataSource(dataSource: TimeCorrectorLocalDataSourceImpl): TimeCorrectorLocalDataSource

  companion object {

    @Provides
    @Singleton
    fun provideMovingFactorCorrector(): MovingFactorCorrector {
      // The type name itself is returned as the value, so every injection point receives that same
      // single object rather than a newly built one.
      return MovingFactorCorrector
    }
  }
}
