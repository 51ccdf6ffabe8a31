/*
 * The string equals the summary view model's fully qualified name, the same key the BindsModule
 * entry uses.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary;

public final class NewDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewDriverLicensePaymentSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryViewModel";
}
