/*
 * Adds ClearSyncTimeCallbacks to the Dagger multibound set of ActivityLifecycleCallbacks, so any
 * code injecting that set receives it.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.ClearSyncTimeCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
object ClearSyncTimeModule {

    @Provides
    @IntoSet
    fun provideClearSyncTimeCallbacks(
        callbacks: ClearSyncTimeCallbacks,
    ): ActivityLifecycleCallbacks = callbacks

}
