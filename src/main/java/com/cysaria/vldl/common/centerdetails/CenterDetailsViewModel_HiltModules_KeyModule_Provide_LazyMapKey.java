/*
 * Stores the center-details view model's full class name as a map-key string, plus a field typed
 * to it.
 */
package com.cysaria.vldl.common.centerdetails;

public final class CenterDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CenterDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.centerdetails" + "." + "CenterDetailsViewModel";
}
