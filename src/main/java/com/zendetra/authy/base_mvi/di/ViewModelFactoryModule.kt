/*
 * Dagger module binding ViewModelFactory as the ViewModelProvider.Factory implementation.
 */
package com.zendetra.authy.base_mvi.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
interface ViewModelFactoryModule {
    @Binds
    fun getViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
}
