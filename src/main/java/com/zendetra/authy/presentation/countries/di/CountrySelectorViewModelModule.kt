/*
 * Adds CountrySelectorViewModel to the ViewModel map multibinding under its class key, so a
 * map-based factory can look it up by class; the binding is component-scoped.
 */
package com.zendetra.authy.presentation.countries.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface CountrySelectorViewModelModule {

    @CountrySelectorScope
    @Binds
    @IntoMap
    @ViewModelKey(CountrySelectorViewModel::class)
    fun getCountrySelectorViewModel(
        countrySelectorViewModel: CountrySelectorViewModel
    ): ViewModel
}
