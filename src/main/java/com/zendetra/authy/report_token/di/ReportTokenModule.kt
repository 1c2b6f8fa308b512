/*
 * Dagger module that supplies the report-token interactor and presenter and links them in both
 * directions.
 */
package com.zendetra.authy.report_token.di

import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.interactor.ReportTokenInteractor
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter
import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ReportTokenModule {

    @Provides
    fun providesInteractor(
            reportTokenInteractor: ReportTokenInteractor
    ): ReportTokenContracts.Interactor {
        // Exposes the concrete ReportTokenInteractor under the contract interface.
        return reportTokenInteractor
    }

    @Provides
    fun providesPresenter(
            interactor: ReportTokenContracts.Interactor
    ): ReportTokenPresenter {
        val presenter = ReportTokenPresenter(interactor)
        // Makes the presenter the interactor's output so its callbacks reach the presenter;
        // without this line the output stays unset.
        interactor.output = presenter
        return presenter
    }
}
