/*
 * Holds the Dubai stepper view model's fully qualified class name as the key of its Binds map
 * entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper;

public final class TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperViewModel";

  /**
   * Stays null; it just names the view model type.
   */
  static TransferringDriverLicenseToDubaiStepperViewModel keepFieldType;
}
