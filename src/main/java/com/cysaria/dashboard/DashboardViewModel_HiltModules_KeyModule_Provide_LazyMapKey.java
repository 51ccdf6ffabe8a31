/*
 * Keeps DashboardViewModel's qualified name as a lazy map key, next to a field of its type.
 */
package com.cysaria.dashboard;

public final class DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
