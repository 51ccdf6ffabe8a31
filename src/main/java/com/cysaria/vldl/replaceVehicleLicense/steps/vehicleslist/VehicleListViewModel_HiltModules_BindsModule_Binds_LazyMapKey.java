package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist;

/**
 * Map key that is bound by {@link VehicleListViewModel_HiltModules.BindsModule}.
 */
public final class VehicleListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps VehicleListViewModel referenced while only its name is used.
   */
  static VehicleListViewModel keepFieldType;

  /**
   * Must match the fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist.VehicleListViewModel";
}
