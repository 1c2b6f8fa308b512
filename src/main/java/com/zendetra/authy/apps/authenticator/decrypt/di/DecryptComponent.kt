/*
 * Dagger subcomponent that injects DecryptAccountsActivity with the bindings provided by
 * DecryptModule.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di

import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity
import dagger.Subcomponent

@Subcomponent(modules = [DecryptModule::class])
interface DecryptComponent {
    fun inject(decryptAccountsActivity: DecryptAccountsActivity)
}
