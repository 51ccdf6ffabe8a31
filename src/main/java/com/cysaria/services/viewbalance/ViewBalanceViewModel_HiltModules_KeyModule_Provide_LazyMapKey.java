/*
 * Holds the key-module copy of ViewBalanceViewModel's class-name key, plus a typed field.
 */
package com.cysaria.services.viewbalance;

public final class ViewBalanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ViewBalanceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.viewbalance.ViewBalanceViewModel";
}
