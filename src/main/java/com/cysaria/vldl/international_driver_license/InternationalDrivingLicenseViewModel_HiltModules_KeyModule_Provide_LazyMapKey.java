package com.cysaria.vldl.international_driver_license;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class InternationalDrivingLicenseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static InternationalDrivingLicenseViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel";
}
