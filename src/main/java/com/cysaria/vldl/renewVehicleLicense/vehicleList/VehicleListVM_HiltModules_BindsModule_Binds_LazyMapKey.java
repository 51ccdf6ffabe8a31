/*
 * Records VehicleListVM's full class name as a string, next to a field of that type.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList;

public final class VehicleListVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleListVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListVM";
}
