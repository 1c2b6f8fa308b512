/*
 * Hilt module that builds the swipe-education chain. The data source sits over the private
 * SharedPreferences file named by GESTURE_EDUCATION_PREFERENCES, and the repository wraps whatever
 * data source Dagger supplies for it. Neither provider is scoped, so each injection gets new
 * objects, yet they all read and write the same preferences file.
 */
package com.zendetra.data.gesture_education.di

import android.content.Context
import com.zendetra.data.gesture_education.SwipeEducationDataSource
import com.zendetra.data.gesture_education.SwipeEducationDataSourceImpl
import com.zendetra.data.gesture_education.SwipeEducationRepository
import com.zendetra.data.gesture_education.SwipeEducationRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

const val GESTURE_EDUCATION_PREFERENCES = "com.zendetra.data.gesture_education"

@Module
object GestureEducationDataModule {

    @Provides
    fun provideSwipeEducationDataSource(
        @ApplicationContext context: Context
    ): SwipeEducationDataSource {
        // getSharedPreferences returns the same instance for a given name within the process, so
        // separately created data sources see each other's writes.
        val sharedPreferences =
            context.getSharedPreferences(GESTURE_EDUCATION_PREFERENCES, Context.MODE_PRIVATE)
        return SwipeEducationDataSourceImpl(sharedPreferences)
    }

    @Provides
    fun provideSwipeEducationRepository(swipeEducationDataSource: SwipeEducationDataSource): SwipeEducationRepository {
        return SwipeEducationRepositoryImpl(swipeEducationDataSource)
    }
}
