/*
 * Holds the center-details view model's full class name as a string key, with a field of that
 * type.
 */
package com.cysaria.vldl.common.centerdetails;

public final class CenterDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CenterDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.centerdetails" + "." + "CenterDetailsViewModel";
}
