/*
 * Holds MoreBaseViewModel's qualified class name as a string map key, beside a field of that type.
 */
package com.cysaria.dashboard.common;

public final class MoreBaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.common.MoreBaseViewModel";

  static MoreBaseViewModel keepFieldType;
}
