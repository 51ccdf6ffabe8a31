/*
 * Holds the key for the KeyModule map entry. lazyClassKeyName is the class name used in place of a
 * Class literal, and keepFieldType keeps UpdatedVehicleInfoVM referenced.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo;

public final class UpdatedVehicleInfoVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static UpdatedVehicleInfoVM keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo.UpdatedVehicleInfoVM";
}
