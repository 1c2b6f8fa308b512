/*
 * Builds a VerifyTokenLocalDataSourceImpl around a VerifyTokenDao taken from the injected
 * provider.
 */
package com.zendetra.data.verify_token.token;

import com.zendetra.database.dao.VerifyTokenDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenLocalDataSourceImpl_Factory implements Factory<VerifyTokenLocalDataSourceImpl> {
  private final Provider<VerifyTokenDao> verifyTokenDaoProvider;

  public VerifyTokenLocalDataSourceImpl_Factory(Provider<VerifyTokenDao> verifyTokenDaoProvider) {
    this.verifyTokenDaoProvider = verifyTokenDaoProvider;
  }

  @Override
  public VerifyTokenLocalDataSourceImpl get() {
    // The DAO is fetched on each call and newInstance always uses new, so two calls to get() never
    // return the same data source object.
    return newInstance(verifyTokenDaoProvider.get());
  }

  public static VerifyTokenLocalDataSourceImpl_Factory create(
      Provider<VerifyTokenDao> verifyTokenDaoProvider) {
    return new VerifyTokenLocalDataSourceImpl_Factory(verifyTokenDaoProvider);
  }

  /**
   * Static entry point that skips the provider, so a DAO already in hand can be wired in directly.
   */
  public static VerifyTokenLocalDataSourceImpl newInstance(VerifyTokenDao verifyTokenDao) {
    return new VerifyTokenLocalDataSourceImpl(verifyTokenDao);
  }
}
