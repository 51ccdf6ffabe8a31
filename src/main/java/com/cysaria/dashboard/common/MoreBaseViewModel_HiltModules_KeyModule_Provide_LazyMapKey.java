/*
 * Keeps MoreBaseViewModel's qualified name as a lazy map key, alongside a static field of its
 * type.
 */
package com.cysaria.dashboard.common;

public final class MoreBaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.common.MoreBaseViewModel";

  static MoreBaseViewModel keepFieldType;
}
