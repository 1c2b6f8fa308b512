/*
 * Adds the two registration view models to a Dagger multibound map, keyed by view model class
 * through ViewModelKey. Any object that injects that map can create either screen's view model by
 * its class. Each binding is also scoped, so the same view model instance is returned for as long
 * as the component lives.
 */
package com.zendetra.authy.presentation.user.registration.di

import androidx.lifecycle.ViewModel
import com.zendetra.authy.base_mvi.di.ViewModelKey
import com.zendetra.authy.presentation.user.registration.input_email.mvi.RegistrationInputEmailViewModel
import com.zendetra.authy.presentation.user.registration.input_phone_number.mvi.RegistrationInputPhoneNumberViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface RegistrationViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(RegistrationInputEmailViewModel::class)
    @RegistrationScope
    fun getRegistrationInputEmailViewModel(
        viewModel: RegistrationInputEmailViewModel
    ): ViewModel

    /**
     * Uses the same map and key scheme as the email entry; two entries with the same key would
     * make Dagger fail.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RegistrationInputPhoneNumberViewModel::class)
    @RegistrationScope
    fun getRegistrationInputPhoneNumberViewModel(
        viewModel: RegistrationInputPhoneNumberViewModel
    ): ViewModel
}
