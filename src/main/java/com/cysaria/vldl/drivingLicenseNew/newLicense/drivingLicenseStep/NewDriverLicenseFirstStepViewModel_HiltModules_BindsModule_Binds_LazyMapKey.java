/*
 * Holds the first step view model's class name for the binds map key. The typed field keeps the
 * class referenced next to that name.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep;

public final class NewDriverLicenseFirstStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep.NewDriverLicenseFirstStepViewModel";

  static NewDriverLicenseFirstStepViewModel keepFieldType;
}
