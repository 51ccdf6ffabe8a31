/*
 * Stores the view model's fully qualified name as the string map key; keepFieldType holds a typed
 * reference to that class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result;

public final class NewDriverLicensePaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewDriverLicensePaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result.NewDriverLicensePaymentResultViewModel";
}
