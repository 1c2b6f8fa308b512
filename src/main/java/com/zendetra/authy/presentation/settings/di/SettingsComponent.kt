/*
 * Dagger subcomponent, created through its no-argument factory, that installs the three settings
 * modules under SettingsScope and injects their bindings into SettingsActivity.
 */
package com.zendetra.authy.presentation.settings.di

import com.zendetra.authy.activities.settings.SettingsActivity
import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import dagger.Subcomponent

@SettingsScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        SettingsViewModelModule::class,
        SettingsPresentationModule::class
    ]
)
interface SettingsComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): SettingsComponent
    }

    fun inject(settingsActivity: SettingsActivity)
}
