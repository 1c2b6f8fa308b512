/*
 * Dagger subcomponent that builds the user-verification object graph from four modules and injects
 * it into the selector and process fragments. Its factory takes no arguments, so any binding not
 * in these modules must come from the parent component. Fragments injected from one component
 * instance share the same scoped objects.
 */
package com.zendetra.authy.presentation.user.verification.di

import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule
import com.zendetra.authy.presentation.user.RegistrationAuthenticationModule
import com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment
import com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment
import dagger.Subcomponent

@UserVerificationScope
@Subcomponent(
    modules = [
        ViewModelFactoryModule::class,
        UserVerificationModule::class,
        UserVerificationPresentationModule::class,
        RegistrationAuthenticationModule::class
    ]
)
interface UserVerificationComponent {

    fun inject(userVerificationSelectorFragment: UserVerificationSelectorFragment)

    fun inject(userVerificationProcessFragment: UserVerificationProcessFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): UserVerificationComponent
    }

}
