/*
 * Dagger subcomponent for the device invalidation screen that combines the view model factory
 * bindings with this screen's view model map entry and injects them into the activity.
 */
package com.zendetra.authy.presentation.device_invalidation.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationActivity
import dagger.Subcomponent

@DeviceInvalidationScope
@Subcomponent(modules = [
    ViewModelFactoryModule::class,
    DeviceInvalidationViewModelModule::class
])
interface DeviceInvalidationComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): DeviceInvalidationComponent
    }

    fun inject(deviceInvalidationActivity: DeviceInvalidationActivity)
}
