/*
 * Hilt module that connects the last-sync repository to a data source backed by the private
 * SharedPreferences file named by LAST_SYNC_TIME_PREFERENCES. The repository provider gets its
 * data source from Dagger, which builds it through provideLastSyncTimeDataSource, so the order of
 * the two providers in this object does not matter. Neither provider is scoped, so new instances
 * are made per injection, all over the same file.
 */
package com.zendetra.data.last_sync_time.di

import android.content.Context
import com.zendetra.data.last_sync_time.LastSyncTimeDataSource
import com.zendetra.data.last_sync_time.LastSyncTimeDataSourceImpl
import com.zendetra.data.last_sync_time.LastSyncTimeRepository
import com.zendetra.data.last_sync_time.LastSyncTimeRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

const val LAST_SYNC_TIME_PREFERENCES = "com.zendetra.data.last_sync_time"

@Module
object LastSyncTimeDataModule {

    @Provides
    fun provideLastSyncTimeRepository(lastSyncTimeDataSource: LastSyncTimeDataSource): LastSyncTimeRepository {
        return LastSyncTimeRepositoryImpl(lastSyncTimeDataSource)
    }

    @Provides
    fun provideLastSyncTimeDataSource(
        @ApplicationContext context: Context
    ): LastSyncTimeDataSource {
        val sharedPreferences =
            context.getSharedPreferences(LAST_SYNC_TIME_PREFERENCES, Context.MODE_PRIVATE)
        return LastSyncTimeDataSourceImpl(sharedPreferences)
    }
}
