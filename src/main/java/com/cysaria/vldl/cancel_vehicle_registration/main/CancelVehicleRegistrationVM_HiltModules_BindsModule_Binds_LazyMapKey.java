/*
 * Ties CancelVehicleRegistrationVM to its fully qualified name, a string that lets a Dagger lazy
 * class map key name the class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main;

@SuppressWarnings("nullness")
public final class CancelVehicleRegistrationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static CancelVehicleRegistrationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationVM";
}
