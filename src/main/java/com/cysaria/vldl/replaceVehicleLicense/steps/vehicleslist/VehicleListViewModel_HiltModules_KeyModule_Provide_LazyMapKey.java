package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist;

/**
 * Map key that is bound by {@link VehicleListViewModel_HiltModules.KeyModule}.
 */
public final class VehicleListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps VehicleListViewModel referenced so shrinking keeps the class.
   */
  static VehicleListViewModel keepFieldType;

  /**
   * Has to equal the class's fully qualified name for lookup.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist.VehicleListViewModel";
}
