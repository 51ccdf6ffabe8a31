/*
 * Holds, as a string, the fully qualified class name used as the KeyModule map key, with a field
 * typed as that view model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training;

public final class TrainingContractStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TrainingContractStepViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepViewModel";
}
