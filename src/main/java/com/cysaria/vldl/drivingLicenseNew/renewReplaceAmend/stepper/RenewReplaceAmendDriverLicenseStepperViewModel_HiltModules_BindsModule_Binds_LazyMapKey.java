package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper;

/**
 * Holds the class name used as the lazy class key for the view model binding.
 */
public final class RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Refers to the view model type so the class is kept alongside its name key.
   */
  static RenewReplaceAmendDriverLicenseStepperViewModel keepFieldType;
  /**
   * Must equal the view model's fully qualified name for the map entry to match.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperViewModel";
}
