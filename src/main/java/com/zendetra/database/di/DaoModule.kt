/*
 * Hilt bindings that hand out DAOs from the singleton databases. Preferences come from
 * LegacyAuthyDatabase, while verify tokens and analytics events come from AuthyDatabase. The
 * provides methods are unscoped, so each injection calls the database's DAO getter again.
 */
package com.zendetra.database.di

import com.zendetra.database.AuthyDatabase
import com.zendetra.database.LegacyAuthyDatabase
import com.zendetra.database.dao.AnalyticsEventDao
import com.zendetra.database.dao.PreferenceDao
import com.zendetra.database.dao.VerifyTokenDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DaoModule {

    @Provides
    fun providePreferenceDao(
        database: LegacyAuthyDatabase
    ): PreferenceDao = database.preferenceDao()

    @Provides
    fun providesVerifyTokenDao(
        database: AuthyDatabase
    ): VerifyTokenDao = database.verifyTokenDao()

    @Provides
    fun provideAnalyticsEventDao(
        database: AuthyDatabase
    ): AnalyticsEventDao = database.analyticsEventDao()
}
