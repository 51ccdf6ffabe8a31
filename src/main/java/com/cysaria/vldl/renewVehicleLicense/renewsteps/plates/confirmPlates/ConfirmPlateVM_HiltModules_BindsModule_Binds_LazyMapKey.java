/*
 * Holds the fully qualified name of ConfirmPlateVM as a string, alongside a static field of that
 * type.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates;

public final class ConfirmPlateVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConfirmPlateVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM";
}
