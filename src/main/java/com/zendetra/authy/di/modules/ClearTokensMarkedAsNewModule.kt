/*
 * Contributes ClearTokensMarkedAsNewCallbacks as one more element of Dagger's multibound set of
 * ActivityLifecycleCallbacks.
 */
package com.zendetra.authy.di.modules

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks
import com.zendetra.authy.activities.lifecycleCallbacks.ClearTokensMarkedAsNewCallbacks

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * This is a class, not an object, so Dagger creates the module through its no-argument constructor
 * before calling the provider.
 */
@Module
class ClearTokensMarkedAsNewModule {

    @Provides
    @IntoSet
    fun provideClearTokensMarkedAsNewCallbacks(
        callbacks: ClearTokensMarkedAsNewCallbacks,
    ): ActivityLifecycleCallbacks = callbacks

}
