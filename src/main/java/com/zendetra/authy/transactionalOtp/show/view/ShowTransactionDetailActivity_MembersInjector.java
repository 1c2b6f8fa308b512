/*
 * Sets the presenter field of a ShowTransactionDetailActivity. The injector holds a Provider for
 * the presenter. injectMembers fetches one presenter from it per call and passes it to the static
 * injectTransactionDetailPayloadPresenter, which assigns the field directly.
 */
package com.zendetra.authy.transactionalOtp.show.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowTransactionDetailActivity_MembersInjector
    implements MembersInjector<ShowTransactionDetailActivity> {
  private final Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider;

  public ShowTransactionDetailActivity_MembersInjector(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    this.transactionDetailPayloadPresenterProvider = transactionDetailPayloadPresenterProvider;
  }

  public static MembersInjector<ShowTransactionDetailActivity> create(
      Provider<ShowTransactionDetailPresenter> transactionDetailPayloadPresenterProvider) {
    return new ShowTransactionDetailActivity_MembersInjector(
        transactionDetailPayloadPresenterProvider);
  }

  @Override
  public void injectMembers(ShowTransactionDetailActivity instance) {
    // A presenter is requested from the provider at each injection, so injecting the same activity
    // twice can replace its presenter, depending on what the provider returns.
    injectTransactionDetailPayloadPresenter(instance, transactionDetailPayloadPresenterProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity.transactionDetailPayloadPresenter")
  public static void injectTransactionDetailPayloadPresenter(
      ShowTransactionDetailActivity instance,
      ShowTransactionDetailPresenter transactionDetailPayloadPresenter) {
    // Direct assignment needs the activity field to be visible from this package rather than
    // private.
    instance.transactionDetailPayloadPresenter = transactionDetailPayloadPresenter;
  }
}
