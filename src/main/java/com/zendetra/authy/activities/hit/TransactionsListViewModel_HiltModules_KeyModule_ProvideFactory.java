/*
 * Supplies the true value that KeyModule contributes for TransactionsListViewModel's key. Callers
 * share a single factory object through create, held in a nested holder class. The JVM creates
 * that object only when the holder class is first used.
 */
package com.zendetra.authy.activities.hit;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TransactionsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into the Boolean that Factory requires.
    return provide();
  }

  public static TransactionsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransactionsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TransactionsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
