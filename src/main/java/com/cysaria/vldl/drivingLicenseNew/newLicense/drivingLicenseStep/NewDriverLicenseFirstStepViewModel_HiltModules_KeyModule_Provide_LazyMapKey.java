/*
 * Holds the same class name string for the key module's entry, plus a field referencing the class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep;

public final class NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep.NewDriverLicenseFirstStepViewModel";

  static NewDriverLicenseFirstStepViewModel keepFieldType;
}
