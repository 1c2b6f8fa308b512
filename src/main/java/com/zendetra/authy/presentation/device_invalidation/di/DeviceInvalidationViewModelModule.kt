/*
 * Dagger module that binds DeviceInvalidationViewModel into the ViewModel multibinding map, keyed
 * by its class, so a factory reading that map can create it on request.
 */
package com.zendetra.authy.presentation.device_invalidation.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.device_invalidation.ui.DeviceInvalidationViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface DeviceInvalidationViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(DeviceInvalidationViewModel::class)
    @DeviceInvalidationScope
    fun getDeviceInvalidationViewModel(viewModel: DeviceInvalidationViewModel): ViewModel

}
