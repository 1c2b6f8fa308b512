/*
 * Dagger subcomponent for the email-validation screen, built from three modules. Its scoped
 * bindings live as long as one component instance, which the factory creates.
 */
package com.zendetra.authy.presentation.user.validate_email.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.validate_email.ui.EmailValidationFragment

import dagger.Subcomponent

@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        EmailValidationViewModelModule::class,
        EmailValidationModule::class
    ]
)
@EmailValidationScope
interface EmailValidationComponent {

    @Subcomponent.Factory
    interface Factory {

        fun create(): EmailValidationComponent
    }

    /**
     * Fills the fragment's injected fields, so call it before the fragment uses any of them.
     */
    fun inject(emailValidationFragment: EmailValidationFragment)
}
