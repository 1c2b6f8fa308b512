/*
 * Dagger module for the scan screen, which also pulls in CamModule's bindings. It binds the
 * interactor and URI parser interfaces to concrete classes and builds the presenter wired to the
 * interactor.
 */
package com.zendetra.authy.transactionalOtp.scan.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.scan.di.CamModule
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.scan.interactor.ScanTransactionPayloadInteractor
import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter
import com.zendetra.authy.util.StringUriParser
import com.zendetra.authy.util.UriParser
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        CamModule::class,
    ]
)
open class ScanTransactionPayloadModule {

    @Provides
    fun providesInteractor(scanTransactionPayloadInteractor: ScanTransactionPayloadInteractor): ScanTransactionPayloadContracts.Interactor {
        return scanTransactionPayloadInteractor
    }

    @Provides
    open fun providesPresenter(
        interactor: ScanTransactionPayloadContracts.Interactor,
        analyticsController: AnalyticsController,
    ): ScanTransactionPayloadPresenter {
        val presenter = ScanTransactionPayloadPresenter(interactor, analyticsController)
        // Registers the presenter as the interactor's callback target. Each call to this provider
        // rewires output to the newly built presenter.
        interactor.output = presenter
        return presenter
    }

    @Provides
    fun providesUriParser(stringUriParser: StringUriParser): UriParser<String> {
        return stringUriParser
    }
}
