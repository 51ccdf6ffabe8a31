/*
 * Holds the stepper view model's fully qualified name for BindsModule.binds' lazy class key, and
 * the typed field keeps the class referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper;

public final class NewDriverLicenseStepperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperViewModel";

  static NewDriverLicenseStepperViewModel keepFieldType;
}
