/*
 * Holds the class-name string that keys the TransactionsFilterViewModel KeyModule entry, plus a
 * field typed with that class.
 */
package com.cysaria.transaction_history.otherTabs.filter;

public final class TransactionsFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.transaction_history.otherTabs.filter.TransactionsFilterViewModel";

  static TransactionsFilterViewModel keepFieldType;
}
