/*
 * Keeps the binds map key as the view model's class name string, with a typed field that
 * references that class.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps;

public final class UpdateVehicleInformationMainVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static UpdateVehicleInformationMainVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.UpdateVehicleInformationMainVM";
}
