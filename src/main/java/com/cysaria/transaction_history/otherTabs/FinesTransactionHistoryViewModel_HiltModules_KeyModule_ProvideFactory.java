/*
 * Stateless Dagger factory for the boolean marker that KeyModule contributes. get() boxes the
 * value returned by KeyModule.provide, which is always true.
 */
package com.cysaria.transaction_history.otherTabs;

import dagger.internal.Factory;

public final class FinesTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FinesTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the one shared instance on the first call to create, relying on
    // lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FinesTransactionHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FinesTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
