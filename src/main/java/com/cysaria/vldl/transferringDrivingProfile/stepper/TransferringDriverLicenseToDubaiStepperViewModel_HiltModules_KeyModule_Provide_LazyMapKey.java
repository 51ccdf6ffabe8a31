/*
 * Keeps the Dubai stepper view model's class name as a string that keys the KeyModule's entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper;

public final class TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperViewModel";

  /**
   * Holds no value and only references that view model type.
   */
  static TransferringDriverLicenseToDubaiStepperViewModel keepFieldType;
}
