/*
 * Supplies the BindsModule map entry's string key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay;

public final class HowToPayStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HowToPayStepViewModel keepFieldType;

  /**
   * Must equal HowToPayStepViewModel's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.howPay.HowToPayStepViewModel";
}
