/*
 * Keeps ReplaceLostPlatesVM's fully qualified class name as a string next to a static field of
 * that type.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates;

public final class ReplaceLostPlatesVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReplaceLostPlatesVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates.ReplaceLostPlatesVM";
}
