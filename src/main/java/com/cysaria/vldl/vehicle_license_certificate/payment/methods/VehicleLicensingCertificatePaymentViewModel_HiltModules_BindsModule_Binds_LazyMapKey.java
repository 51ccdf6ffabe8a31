/*
 * Records the class-name key used for the BindsModule binding of
 * VehicleLicensingCertificatePaymentViewModel. keepFieldType keeps that class referenced by type.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.methods;

public final class VehicleLicensingCertificatePaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleLicensingCertificatePaymentViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicensingCertificatePaymentViewModel";
}
