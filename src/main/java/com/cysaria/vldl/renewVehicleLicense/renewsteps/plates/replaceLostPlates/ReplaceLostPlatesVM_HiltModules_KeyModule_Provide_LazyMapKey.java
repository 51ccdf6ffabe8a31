/*
 * Pairs a static field typed ReplaceLostPlatesVM with that class's package-qualified name, written
 * out as a string literal.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates;

public final class ReplaceLostPlatesVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReplaceLostPlatesVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates.ReplaceLostPlatesVM";
}
