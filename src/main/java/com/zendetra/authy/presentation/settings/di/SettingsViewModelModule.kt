/*
 * Adds SettingsViewModel to the multibound ViewModel map under its class key. Dagger can only
 * resolve this binding if SettingsViewModel is itself injectable.
 */
package com.zendetra.authy.presentation.settings.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.settings.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface SettingsViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    fun getSettingsViewModel(settingsViewModel: SettingsViewModel): ViewModel
}
