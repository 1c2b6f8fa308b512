/*
 * Declares the Dagger subcomponent that builds the authenticated email validation graph from three
 * modules and injects it into the fragment, with one set of scoped objects per created component.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.validate_email.authenticated_user.ui.AuthenticatedEmailValidationFragment
import dagger.Subcomponent

@AuthenticatedEmailValidationScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        AuthenticatedEmailValidationViewModelModule::class,
        AuthenticatedEmailValidationModule::class
    ]
)
interface AuthenticatedEmailValidationComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): AuthenticatedEmailValidationComponent
    }

    /**
     * Fills the fragment's injected members, so call it before they are used.
     */
    fun inject(emailValidationFragment: AuthenticatedEmailValidationFragment)
}
