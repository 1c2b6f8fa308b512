/*
 * Dagger subcomponent for the country selector, created through its no-argument Factory. It
 * combines four modules under CountrySelectorScope, so scoped bindings are shared within one
 * component instance, and it injects the dialog fragment.
 */
package com.zendetra.authy.presentation.countries.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.countries.ui.CountrySelectorDialogFragment
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        CountrySelectorViewModelModule::class,
        CountrySelectorModule::class,
        CountrySelectorPresentationModule::class
    ]
)
@CountrySelectorScope
interface CountrySelectorComponent {
    fun inject(countrySelectorDialogFragment: CountrySelectorDialogFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): CountrySelectorComponent
    }
}
