/*
 * Holds DriverDetailForVehicleVM's qualified name as a string map key, with a static field of that
 * type keeping it referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail;

@SuppressWarnings("nullness")
public final class DriverDetailForVehicleVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static DriverDetailForVehicleVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleVM";
}
