/*
 * Holds the fully qualified class name of WaitingForDrivingAcceptanceVM as a public string key,
 * paired with a static field declaring that same type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance;

public final class WaitingForDrivingAcceptanceVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static WaitingForDrivingAcceptanceVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance.WaitingForDrivingAcceptanceVM";
}
