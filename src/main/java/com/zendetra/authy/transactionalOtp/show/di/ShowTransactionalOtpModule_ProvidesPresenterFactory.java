/*
 * Supplies the transaction detail presenter. get resolves the contract interactor, a
 * TransactionPayloadDecoder and the AnalyticsController, in that order, and passes them to the
 * module's providesPresenter method, whose result is null-checked. Compared with the scan
 * presenter factory, the only extra input is the decoder. All three providers are resolved again
 * on each get call, so whether presenters share these objects depends on how those providers are
 * scoped.
 */
package com.zendetra.authy.transactionalOtp.show.di;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts;
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTransactionalOtpModule_ProvidesPresenterFactory implements Factory<ShowTransactionDetailPresenter> {
  private final ShowTransactionalOtpModule module;

  private final Provider<ShowTransactionDetailContracts.Interactor> interactorProvider;

  /**
   * The decoder is injected beside the interactor rather than through it, so the presenter
   * receives its decoder directly.
   */
  private final Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ShowTransactionalOtpModule_ProvidesPresenterFactory(ShowTransactionalOtpModule module,
      Provider<ShowTransactionDetailContracts.Interactor> interactorProvider,
      Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.transactionPayloadDecoderProvider = transactionPayloadDecoderProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public ShowTransactionDetailPresenter get() {
    // The argument order must match providesPresenter's parameters: interactor, then decoder, then
    // analytics.
    return providesPresenter(module, interactorProvider.get(), transactionPayloadDecoderProvider.get(), analyticsControllerProvider.get());
  }

  public static ShowTransactionalOtpModule_ProvidesPresenterFactory create(
      ShowTransactionalOtpModule module, Provider<ShowTransactionDetailContracts.Interactor> interactorProvider,
      Provider<TransactionPayloadDecoder> transactionPayloadDecoderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ShowTransactionalOtpModule_ProvidesPresenterFactory(module, interactorProvider, transactionPayloadDecoderProvider, analyticsControllerProvider);
  }

  public static ShowTransactionDetailPresenter providesPresenter(
      ShowTransactionalOtpModule instance, ShowTransactionDetailContracts.Interactor interactor,
      TransactionPayloadDecoder transactionPayloadDecoder,
      AnalyticsController analyticsController) {
    // NullPointerException is thrown if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(interactor, transactionPayloadDecoder, analyticsController));
  }
}
