package com.cysaria.vldl.managevehicle;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class ManageVehicleLicenseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ManageVehicleLicenseViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.managevehicle.ManageVehicleLicenseViewModel";
}
