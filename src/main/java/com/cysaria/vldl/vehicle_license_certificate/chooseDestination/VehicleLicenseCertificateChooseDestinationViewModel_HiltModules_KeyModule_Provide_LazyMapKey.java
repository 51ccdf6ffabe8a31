/*
 * Gives the class-name key for the KeyModule entry of
 * VehicleLicenseCertificateChooseDestinationViewModel. The keepFieldType field ties the string to
 * the actual type it names.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination;

public final class VehicleLicenseCertificateChooseDestinationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleLicenseCertificateChooseDestinationViewModel keepFieldType;

  /**
   * Fully-qualified class name for reflection.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicle_license_certificate.chooseDestination.VehicleLicenseCertificateChooseDestinationViewModel";
}
