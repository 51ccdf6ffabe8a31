/*
 * Holds the string key for the KeyModule map entry, which must agree with the BindsModule key for
 * the same view model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense;

public final class ExistingForeignDrivingLicenseStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExistingForeignDrivingLicenseStepViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of ExistingForeignDrivingLicenseStepViewModel, or this
   * entry and the bound view model would sit under different keys.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.ExistingForeignDrivingLicenseStepViewModel";
}
