/*
 * Dagger subcomponent held to TokenScope that injects TokensActivity. It draws bindings from the
 * listed network, presentation and view model modules, and is built through Factory.create.
 */
package com.zendetra.authy.presentation.token.di

import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.base_mvi.di.ViewModelFactoryModule

import dagger.Subcomponent

@TokenScope
@Subcomponent(
    modules = [
        TokenNetworkModule::class,
        ViewModelFactoryModule::class,
        TokensPresentationModule::class,
        TokensViewModelModule::class,
    ]
)
interface TokenComponent {

    fun inject(tokensActivity: TokensActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(): TokenComponent
    }
}
