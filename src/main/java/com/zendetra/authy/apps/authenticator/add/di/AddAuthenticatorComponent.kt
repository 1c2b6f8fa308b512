/*
 * Dagger subcomponent that injects the add and edit authenticator activities with bindings from
 * AddAuthenticatorModule; each activity must call its inject method before using injected fields.
 */
package com.zendetra.authy.apps.authenticator.add.di

import com.zendetra.authy.apps.authenticator.add.view.AddAuthenticatorActivity
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import dagger.Subcomponent

@Subcomponent(modules = [AddAuthenticatorModule::class])
interface AddAuthenticatorComponent {
    fun inject(addAuthenticatorActivity: AddAuthenticatorActivity)

    fun inject(editAuthenticatorActivity: EditAuthenticatorActivity)
}
