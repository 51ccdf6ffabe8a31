/*
 * The string equals the view model's fully qualified name, the same key used by the BindsModule
 * entry.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center;

public final class PayAtCenterSuccessScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PayAtCenterSuccessScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center.PayAtCenterSuccessScreenViewModel";
}
