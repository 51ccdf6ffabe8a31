/*
 * Holds DashboardViewModel's qualified class name as a string map key, beside a typed field.
 */
package com.cysaria.dashboard;

public final class DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.DashboardViewModel";

  static DashboardViewModel keepFieldType;
}
