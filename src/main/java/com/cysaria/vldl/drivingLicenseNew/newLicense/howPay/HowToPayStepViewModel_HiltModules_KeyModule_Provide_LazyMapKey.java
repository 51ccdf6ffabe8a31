/*
 * Supplies the KeyModule map entry's string key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay;

public final class HowToPayStepViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HowToPayStepViewModel keepFieldType;

  /**
   * Must match the BindsModule key text exactly so both entries line up.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.howPay.HowToPayStepViewModel";
}
