/*
 * Provides the string key for the BindsModule binding of
 * VehicleLicenseCertificatePaymentSummaryViewModel. keepFieldType keeps that class referenced next
 * to its name.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary;

public final class VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleLicenseCertificatePaymentSummaryViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryViewModel";
}
