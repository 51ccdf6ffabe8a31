package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper;

/**
 * Holds the view model's class name for the lazy class-key lookup.
 */
public final class LearningPermitStepperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LearningPermitStepperViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly, or the lazy key lookup will
   * not find it.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.stepper.LearningPermitStepperViewModel";
}
