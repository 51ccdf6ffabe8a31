/*
 * Keeps, as a string, the fully qualified class name used as the lazy map key of BindsModule's
 * binding, plus a static field typed as this view model.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary;

public final class RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RenewDriverLicenseExpired10YearsPaymentSummaryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary.RenewDriverLicenseExpired10YearsPaymentSummaryViewModel";
}
