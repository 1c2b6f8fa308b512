/*
 * Binds the generic UriParser<String> type to the concrete StringUriParser. get resolves the
 * concrete parser, passes it through the module's providesUriParser method and null-checks the
 * result. UriParser<String> is the same type that TransactionPayloadMapper_Factory takes its
 * parser provider as.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesUriParserFactory implements Factory<UriParser<String>> {
  private final ScanTransactionPayloadModule module;

  private final Provider<StringUriParser> stringUriParserProvider;

  public ScanTransactionPayloadModule_ProvidesUriParserFactory(ScanTransactionPayloadModule module,
      Provider<StringUriParser> stringUriParserProvider) {
    this.module = module;
    this.stringUriParserProvider = stringUriParserProvider;
  }

  @Override
  public UriParser<String> get() {
    return providesUriParser(module, stringUriParserProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesUriParserFactory create(
      ScanTransactionPayloadModule module,
      Provider<StringUriParser> stringUriParserProvider) {
    return new ScanTransactionPayloadModule_ProvidesUriParserFactory(module, stringUriParserProvider);
  }

  public static UriParser<String> providesUriParser(ScanTransactionPayloadModule instance,
      StringUriParser stringUriParser) {
    // A null return from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesUriParser(stringUriParser));
  }
}
