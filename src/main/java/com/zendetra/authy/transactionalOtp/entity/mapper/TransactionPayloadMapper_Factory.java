/*
 * Builds a TransactionPayloadMapper by taking a string UriParser from its provider and passing it
 * to the mapper's constructor. create wraps a provider, get resolves that provider on every call,
 * and newInstance builds the mapper directly with no provider involved.
 */
package com.zendetra.authy.transactionalOtp.entity.mapper;

import com.zendetra.authy.util.UriParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionPayloadMapper_Factory implements Factory<TransactionPayloadMapper> {
  private final Provider<UriParser<String>> uriParserProvider;

  public TransactionPayloadMapper_Factory(Provider<UriParser<String>> uriParserProvider) {
    this.uriParserProvider = uriParserProvider;
  }

  @Override
  public TransactionPayloadMapper get() {
    // The parser provider is asked again on each call, so whether several mappers share one parser
    // depends on how that provider is scoped.
    return newInstance(uriParserProvider.get());
  }

  public static TransactionPayloadMapper_Factory create(
      Provider<UriParser<String>> uriParserProvider) {
    return new TransactionPayloadMapper_Factory(uriParserProvider);
  }

  public static TransactionPayloadMapper newInstance(UriParser<String> uriParser) {
    return new TransactionPayloadMapper(uriParser);
  }
}
