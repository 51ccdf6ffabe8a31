/*
 * Exposes KeyModule.provide as a Dagger factory for this view model's key string. provide fails
 * through Preconditions if the module returns null.
 */
package com.cysaria.transaction_history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainTransactionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the single shared instance until create is first called, and the
   * JVM's class loading makes that one-time setup thread safe.
   */
  private static final class InstanceHolder {
    private static final MainTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
