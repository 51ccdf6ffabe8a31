/*
 * Holds the key for the BindsModule map entry. lazyClassKeyName gives the class name, which is
 * used in place of a Class literal, and keepFieldType keeps a typed reference to
 * UpdatedVehicleInfoVM.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo;

public final class UpdatedVehicleInfoVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static UpdatedVehicleInfoVM keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo.UpdatedVehicleInfoVM";
}
