/*
 * Gives the BindsModule map entry its string key, which is the view model's fully qualified class
 * name.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense;

public final class ExistingForeignDrivingLicenseStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExistingForeignDrivingLicenseStepViewModel keepFieldType;

  /**
   * Must match the class's real package and name, so moving or renaming the view model requires
   * changing this text.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.ExistingForeignDrivingLicenseStepViewModel";
}
