/*
 * Keeps a static VehicleListVM field plus that class's fully qualified name as a string literal.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList;

public final class VehicleListVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleListVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListVM";
}
