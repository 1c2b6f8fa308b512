/*
 * Dagger module that binds the concrete interactor to its interface and builds the presenter. It
 * also registers that presenter as the interactor's output, closing the callback loop between
 * them. It includes AuthyAppsModule for the dependencies that module provides.
 */
package com.zendetra.authy.transactionalOtp.show.di

import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.apps.authy.di.AuthyAppsModule
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.interactor.ShowTransactionDetailInteractor
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder
import dagger.Module
import dagger.Provides

@Module(includes = [AuthyAppsModule::class])
class ShowTransactionalOtpModule {

  @Provides
  fun providesInteractor(showTransactionDetailInteractor: ShowTransactionDetailInteractor): ShowTransactionDetailContracts.Interactor {
    return showTransactionDetailInteractor
  }

  @Provides
  fun providesPresenter(
      interactor: ShowTransactionDetailContracts.Interactor,
      transactionPayloadDecoder: TransactionPayloadDecoder,
      analyticsController: AnalyticsController): ShowTransactionDetailPresenter {
    val presenter = ShowTransactionDetailPresenter(interactor, transactionPayloadDecoder, analyticsController = analyticsController)
    // Without this assignment the interactor's results go nowhere, since it delivers them only
    // through output; afterwards the interactor holds a reference to the presenter.
    interactor.output = presenter
    return presenter
  }

}
