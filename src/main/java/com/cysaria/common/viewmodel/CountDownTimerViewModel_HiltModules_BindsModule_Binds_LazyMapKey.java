/*
 * Holds CountDownTimerViewModel's qualified class name as a string map key, beside a field of that
 * type.
 */
package com.cysaria.common.viewmodel;

public final class CountDownTimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.viewmodel.CountDownTimerViewModel";

  static CountDownTimerViewModel keepFieldType;
}
