/*
 * Supplies the Boolean entry for the KeyModule binding by delegating to KeyModule.provide(), which
 * returns true.
 */
package com.cysaria.transaction_history.otherTabs.filter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionsFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TransactionsFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // This factory takes no dependencies, so one shared instance serves every caller. The holder
    // class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TransactionsFilterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TransactionsFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionsFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
