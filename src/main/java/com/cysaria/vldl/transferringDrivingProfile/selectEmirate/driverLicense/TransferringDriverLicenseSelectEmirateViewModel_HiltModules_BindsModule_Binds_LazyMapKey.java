/*
 * Holds the driver-license select-emirate view model's class name as the string key of its Binds
 * map entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense;

public final class TransferringDriverLicenseSelectEmirateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateViewModel";

  /**
   * Stays null; only links this key to the view model type.
   */
  static TransferringDriverLicenseSelectEmirateViewModel keepFieldType;
}
