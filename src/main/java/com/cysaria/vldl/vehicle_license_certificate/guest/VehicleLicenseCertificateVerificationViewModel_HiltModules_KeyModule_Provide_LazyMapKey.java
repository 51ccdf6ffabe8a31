/*
 * Names VehicleLicenseCertificateVerificationViewModel as the string key of its KeyModule map
 * entry. keepFieldType keeps the named type referenced.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest;

public final class VehicleLicenseCertificateVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleLicenseCertificateVerificationViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.guest.VehicleLicenseCertificateVerificationViewModel";
}
