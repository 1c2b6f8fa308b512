/*
 * Binds the scan interactor to ScanInteractor and builds the presenter. It also links the
 * presenter back to the interactor so that results reach it.
 */
package com.zendetra.authy.scan.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.interactor.ScanInteractor
import com.zendetra.authy.scan.presenter.ScanPresenter
import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ScanModule {
    @Provides
    fun providesInteractor(scanInteractor: ScanInteractor): ScanContracts.Interactor = scanInteractor

    @Provides
    fun providesPresenter(interactor: ScanContracts.Interactor, analyticsController: AnalyticsController):
            ScanPresenter {
        val scanPresenter = ScanPresenter(interactor, analyticsController)
        // The presenter becomes the interactor's Output. With no scope annotation, each presenter
        // provided replaces the output of the interactor it was given.
        interactor.output = scanPresenter
        return scanPresenter
    }
}
