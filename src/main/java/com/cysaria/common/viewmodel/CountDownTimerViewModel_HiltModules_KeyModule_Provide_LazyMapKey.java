/*
 * Keeps CountDownTimerViewModel's qualified name as a lazy map key, alongside a static field of
 * its type.
 */
package com.cysaria.common.viewmodel;

public final class CountDownTimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.viewmodel.CountDownTimerViewModel";

  static CountDownTimerViewModel keepFieldType;
}
