/*
 * Pairs a field typed ConfirmPlateVM with that class's full name, which is written as a plain
 * string literal.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates;

public final class ConfirmPlateVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ConfirmPlateVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM";
}
