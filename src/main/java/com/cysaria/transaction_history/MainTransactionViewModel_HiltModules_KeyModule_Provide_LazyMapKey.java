/*
 * Holds the key-module string key naming MainTransactionViewModel, plus a static field typed to
 * that class.
 */
package com.cysaria.transaction_history;

public final class MainTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainTransactionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.transaction_history.MainTransactionViewModel";
}
