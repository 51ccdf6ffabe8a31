/*
 * Holds the summary view model's fully qualified name as a string map key; keepFieldType keeps a
 * typed reference to the class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary;

public final class NewDriverLicensePaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewDriverLicensePaymentSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryViewModel";
}
