/*
 * Holds ReplaceVehicleViewModel's fully qualified class name for BindsModule's lazy key.
 */
package com.cysaria.vldl.replaceVehicleLicense;

public final class ReplaceVehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.ReplaceVehicleViewModel";

  /**
   * Typed field ties this holder to the view model class.
   */
  static ReplaceVehicleViewModel keepFieldType;
}
