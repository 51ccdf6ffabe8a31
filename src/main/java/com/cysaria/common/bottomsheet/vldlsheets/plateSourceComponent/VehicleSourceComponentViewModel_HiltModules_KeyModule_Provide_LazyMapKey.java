/*
 * Holds the key name for KeyModule's LazyClassKey map entry of VehicleSourceComponentViewModel.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent;

public final class VehicleSourceComponentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent.VehicleSourceComponentViewModel";

  static VehicleSourceComponentViewModel keepFieldType;
}
