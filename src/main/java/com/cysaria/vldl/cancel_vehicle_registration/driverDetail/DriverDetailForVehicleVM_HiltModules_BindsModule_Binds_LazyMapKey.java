/*
 * Ties DriverDetailForVehicleVM to its fully qualified name, a string that lets a Dagger lazy
 * class map key name the class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail;

@SuppressWarnings("nullness")
public final class DriverDetailForVehicleVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static DriverDetailForVehicleVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleVM";
}
