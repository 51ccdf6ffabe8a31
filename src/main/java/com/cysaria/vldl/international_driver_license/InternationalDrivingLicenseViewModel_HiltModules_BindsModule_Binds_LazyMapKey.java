package com.cysaria.vldl.international_driver_license;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class InternationalDrivingLicenseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static InternationalDrivingLicenseViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel";
}
