/*
 * This name must match the view model's fully qualified name, the key shared with the BindsModule
 * entry.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result;

public final class NewDriverLicensePaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewDriverLicensePaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result.NewDriverLicensePaymentResultViewModel";
}
