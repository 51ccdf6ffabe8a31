/*
 * Holds the class-name string that keys the TransactionsFilterViewModel ViewModel binding, plus a
 * field that just references the class type.
 */
package com.cysaria.transaction_history.otherTabs.filter;

public final class TransactionsFilterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.transaction_history.otherTabs.filter.TransactionsFilterViewModel";

  static TransactionsFilterViewModel keepFieldType;
}
