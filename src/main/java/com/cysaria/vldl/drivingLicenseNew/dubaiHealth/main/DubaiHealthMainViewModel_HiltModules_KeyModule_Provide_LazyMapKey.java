/*
 * Holds the fully qualified name of DubaiHealthMainViewModel as a string key, next to a field of
 * that type.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main;

public final class DubaiHealthMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main.DubaiHealthMainViewModel";

  static DubaiHealthMainViewModel keepFieldType;
}
