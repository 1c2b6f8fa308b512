/*
 * Builds ShowTransactionDetailInteractor objects from four Providers held as fields: a repository
 * contract, an OtpGenerator, a TransactionPayloadHmacMessageGenerator and an HmacGenerator. create
 * wraps the providers in a factory. get pulls one value from each provider and hands them to
 * newInstance, which calls the interactor constructor directly. The factory keeps no other state,
 * so each get call builds a new interactor.
 */
package com.zendetra.authy.transactionalOtp.show.interactor;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.transactionalOtp.show.util.TransactionPayloadHmacMessageGenerator;
import com.zendetra.authy.util.HmacGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowTransactionDetailInteractor_Factory
    implements Factory<ShowTransactionDetailInteractor> {
  private final Provider<AuthyAppsRepositoryContract> repositoryProvider;

  private final Provider<OtpGenerator> totpGeneratorProvider;

  private final Provider<TransactionPayloadHmacMessageGenerator>
      transactionPayloadHmacMessageGeneratorProvider;

  private final Provider<HmacGenerator> hmacGeneratorProvider;

  public ShowTransactionDetailInteractor_Factory(
      Provider<AuthyAppsRepositoryContract> repositoryProvider,
      Provider<OtpGenerator> totpGeneratorProvider,
      Provider<TransactionPayloadHmacMessageGenerator>
          transactionPayloadHmacMessageGeneratorProvider,
      Provider<HmacGenerator> hmacGeneratorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.totpGeneratorProvider = totpGeneratorProvider;
    this.transactionPayloadHmacMessageGeneratorProvider =
        transactionPayloadHmacMessageGeneratorProvider;
    this.hmacGeneratorProvider = hmacGeneratorProvider;
  }

  @Override
  public ShowTransactionDetailInteractor get() {
    // Every call queries all four providers in constructor argument order. Whatever scoping each
    // provider applies decides whether dependencies are shared across interactors, but the
    // interactor itself is always new.
    return newInstance(
        repositoryProvider.get(),
        totpGeneratorProvider.get(),
        transactionPayloadHmacMessageGeneratorProvider.get(),
        hmacGeneratorProvider.get());
  }

  public static ShowTransactionDetailInteractor_Factory create(
      Provider<AuthyAppsRepositoryContract> repositoryProvider,
      Provider<OtpGenerator> totpGeneratorProvider,
      Provider<TransactionPayloadHmacMessageGenerator>
          transactionPayloadHmacMessageGeneratorProvider,
      Provider<HmacGenerator> hmacGeneratorProvider) {
    return new ShowTransactionDetailInteractor_Factory(
        repositoryProvider,
        totpGeneratorProvider,
        transactionPayloadHmacMessageGeneratorProvider,
        hmacGeneratorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an interactor without providers.
   * Arguments are passed positionally, so their order has to follow the interactor constructor.
   */
  public static ShowTransactionDetailInteractor newInstance(
      AuthyAppsRepositoryContract repository,
      OtpGenerator totpGenerator,
      TransactionPayloadHmacMessageGenerator transactionPayloadHmacMessageGenerator,
      HmacGenerator hmacGenerator) {
    return new ShowTransactionDetailInteractor(
        repository, totpGenerator, transactionPayloadHmacMessageGenerator, hmacGenerator);
  }
}
