/*
 * Supplies the KeyModule map key for VehicleLicenseCertificateConfirmDriverDetailsViewModel as a
 * fully qualified name. keepFieldType holds a typed reference to the class that string names.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail;

public final class VehicleLicenseCertificateConfirmDriverDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleLicenseCertificateConfirmDriverDetailsViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailsViewModel";
}
