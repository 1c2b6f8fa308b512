/*
 * Wires the add-authenticator screen for Dagger and reuses the bindings of AuthenticatorAppsModule
 * and UserModule. The concrete interactor is exposed only under its contract type. The presenter
 * is built on that contract, so changing the binding changes what the presenter talks to.
 */
package com.zendetra.authy.apps.authenticator.add.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractor
import com.zendetra.authy.apps.authenticator.add.interactor.AddAuthenticatorInteractorContract
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter
import com.zendetra.authy.apps.authenticator.di.AuthenticatorAppsModule
import com.zendetra.authy.apps.config.loader.ConfigLoader
import com.zendetra.authy.storage.AnalyticsInfoStorage
import com.zendetra.authy.user.di.UserModule
import dagger.Module
import dagger.Provides

@Module(includes = [AuthenticatorAppsModule::class, UserModule::class])
open class AddAuthenticatorModule {

    @Provides fun providesInteractor(interactor: AddAuthenticatorInteractor): AddAuthenticatorInteractorContract {
        return interactor
    }

    /**
     * No scope is declared, so each injection gets a new presenter, and that presenter sets itself
     * as the interactor's output.
     */
    @Provides fun providePresenter(interactor: AddAuthenticatorInteractorContract,
                                   analyticsInfoStorage: AnalyticsInfoStorage,
                                   analyticsController: AnalyticsController,
                                   configLoader: ConfigLoader): AddAuthenticatorPresenter {
        return AddAuthenticatorPresenter(interactor, analyticsInfoStorage, analyticsController, configLoader)
    }

}
