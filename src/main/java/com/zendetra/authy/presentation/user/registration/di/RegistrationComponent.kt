/*
 * Defines the Dagger subcomponent for the email and phone-number registration screens. It gathers
 * five modules, and any binding marked RegistrationScope lives once per component instance. The
 * factory takes no arguments, so every dependency these modules do not provide comes from the
 * parent graph.
 */
package com.zendetra.authy.presentation.user.registration.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule
import com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment
import com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment
import dagger.Subcomponent

@RegistrationScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        RegistrationViewModelModule::class,
        RegistrationModule::class,
        RegistrationPresentationModule::class,
        RegistrationAuthenticationModule::class
    ]
)
interface RegistrationComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): RegistrationComponent
    }

    /**
     * Fills the fragment's injected fields from this component; call it before those fields are
     * used.
     */
    fun inject(registrationInputEmailFragment: RegistrationInputEmailFragment)
    fun inject(registrationInputPhoneNumberFragment: RegistrationInputPhoneNumberFragment)
}
