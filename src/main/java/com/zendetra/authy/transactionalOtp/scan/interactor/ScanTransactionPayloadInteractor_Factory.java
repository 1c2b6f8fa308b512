/*
 * Builds a ScanTransactionPayloadInteractor around a TransactionPayloadMapper. This is the middle
 * link of a chain in which a string UriParser feeds the mapper and the mapper feeds this
 * interactor. get resolves a mapper on each call, and newInstance constructs the interactor
 * directly.
 */
package com.zendetra.authy.transactionalOtp.scan.interactor;

import com.zendetra.authy.transactionalOtp.entity.mapper.TransactionPayloadMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanTransactionPayloadInteractor_Factory implements Factory<ScanTransactionPayloadInteractor> {
  private final Provider<TransactionPayloadMapper> mapperProvider;

  public ScanTransactionPayloadInteractor_Factory(
      Provider<TransactionPayloadMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ScanTransactionPayloadInteractor get() {
    // A mapper is fetched from the provider each time, so whether interactors share one mapper
    // depends on that provider's scope.
    return newInstance(mapperProvider.get());
  }

  public static ScanTransactionPayloadInteractor_Factory create(
      Provider<TransactionPayloadMapper> mapperProvider) {
    return new ScanTransactionPayloadInteractor_Factory(mapperProvider);
  }

  public static ScanTransactionPayloadInteractor newInstance(TransactionPayloadMapper mapper) {
    return new ScanTransactionPayloadInteractor(mapper);
  }
}
