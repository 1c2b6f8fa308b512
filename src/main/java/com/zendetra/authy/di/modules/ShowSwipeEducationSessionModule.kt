/*
 * Adds ShowSwipeEducationSessionCallbacks to the ActivityLifecycleCallbacks set that DiComponent
 * exposes.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.ShowSwipeEducationSessionCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object ShowSwipeEducationSessionModule {

    /**
     * Returns the injected callbacks unchanged, typed as the set's element type.
     */
    @Provides
    @IntoSet
    fun provideShowSwipeEducationSessionCallbacks(callbacks: ShowSwipeEducationSessionCallbacks): ActivityLifecycleCallbacks = callbacks
}
