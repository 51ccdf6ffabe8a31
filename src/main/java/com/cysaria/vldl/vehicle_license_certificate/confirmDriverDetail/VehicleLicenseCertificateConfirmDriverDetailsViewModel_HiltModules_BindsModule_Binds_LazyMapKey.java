/*
 * Supplies the BindsModule map key for VehicleLicenseCertificateConfirmDriverDetailsViewModel as a
 * fully qualified name. keepFieldType holds a typed reference so the named class stays linked.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail;

public final class VehicleLicenseCertificateConfirmDriverDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleLicenseCertificateConfirmDriverDetailsViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail.VehicleLicenseCertificateConfirmDriverDetailsViewModel";
}
