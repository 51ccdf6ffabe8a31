/*
 * Holds CancelVehicleRegistrationVM's qualified name as a string map key, with a static field of
 * that type keeping it referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main;

@SuppressWarnings("nullness")
public final class CancelVehicleRegistrationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static CancelVehicleRegistrationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationVM";
}
