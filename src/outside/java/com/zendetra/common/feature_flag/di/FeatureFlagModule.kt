/*
 * Dagger module that binds FeatureFlagRepositoryImpl to FeatureFlagRepository, so injecting the
 * interface yields an instance built through its @Inject constructor.
 */
package com.zendetra.common.feature_flag.di

import com.zendetra.common.feature_flag.repository.FeatureFlagRepository
import com.zendetra.common.feature_flag.repository.FeatureFlagRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal abstract class FeatureFlagModule {

    @Binds
    abstract fun bindFeatureFlagRepository(featureFlagRepositoryImpl: FeatureFlagRepositoryImpl): FeatureFlagRepository
}
