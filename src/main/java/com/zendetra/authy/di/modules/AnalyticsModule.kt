/*
 * Adds AnalyticsCallbacks to the set of ActivityLifecycleCallbacks that DiComponent exposes.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.AnalyticsCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AnalyticsModule {

    /**
     * Binds the injected instance as is, without wrapping it.
     */
    @Provides
    @IntoSet
    fun provideAnalyticsCallbacks(callbacks: AnalyticsCallbacks): ActivityLifecycleCallbacks = callbacks
}
