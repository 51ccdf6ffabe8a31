/*
 * Records the class-name key for the BindsModule binding of
 * VehicleLicenseCertificatePaymentResultViewModel. keepFieldType keeps a typed reference to the
 * same class.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.result;

public final class VehicleLicenseCertificatePaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleLicenseCertificatePaymentResultViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.payment.result.VehicleLicenseCertificatePaymentResultViewModel";
}
