/*
 * Builds an AuthyEncryptedDatabaseProvider for Dagger from three dependencies: a Context, a
 * SharedPreferences and a Cryptography. Each is held as a provider and resolved only when get
 * runs. All three are then passed together to DatabaseModule, whose result is checked for null.
 */
package com.zendetra.database.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zendetra.common.cryptography.Cryptography;
import com.zendetra.database.AuthyEncryptedDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The three provider fields are set once in the constructor and never changed, so one factory can
 * serve many get calls.
 */
public final class DatabaseModule_ProvideAuthyEncryptedDatabaseProviderFactory implements Factory<AuthyEncryptedDatabaseProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Cryptography> cryptographyProvider;

  public DatabaseModule_ProvideAuthyEncryptedDatabaseProviderFactory(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cryptography> cryptographyProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cryptographyProvider = cryptographyProvider;
  }

  @Override
  public AuthyEncryptedDatabaseProvider get() {
    // The arguments are evaluated left to right: context, then preferences, then cryptography. If
    // an earlier provider throws, the later ones are not asked.
    return provideAuthyEncryptedDatabaseProvider(contextProvider.get(), sharedPreferencesProvider.get(), cryptographyProvider.get());
  }

  public static DatabaseModule_ProvideAuthyEncryptedDatabaseProviderFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cryptography> cryptographyProvider) {
    // create keeps the same parameter order as the constructor and as get, so the providers line
    // up with the module method's parameters.
    return new DatabaseModule_ProvideAuthyEncryptedDatabaseProviderFactory(contextProvider, sharedPreferencesProvider, cryptographyProvider);
  }

  public static AuthyEncryptedDatabaseProvider provideAuthyEncryptedDatabaseProvider(
      Context context, SharedPreferences sharedPreferences, Cryptography cryptography) {
    // The module method receives the three resolved values as they are. A null return is turned
    // into an exception instead of being passed to the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAuthyEncryptedDatabaseProvider(context, sharedPreferences, cryptography));
  }
}
