/*
 * Dagger module that supplies DecryptInteractor wherever DecryptInteractorContract is requested,
 * and includes AuthenticatorAppsModule so that module's bindings are installed along with this
 * one.
 */
package com.zendetra.authy.apps.authenticator.decrypt.di

import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractor
import com.zendetra.authy.apps.authenticator.decrypt.interactor.DecryptInteractorContract
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule
import dagger.Module
import dagger.Provides

@Module(includes = [AuthenticatorAppsModule::class])
class DecryptModule {

    @Provides
    fun providesInteractor(interactor: DecryptInteractor): DecryptInteractorContract = interactor
}
