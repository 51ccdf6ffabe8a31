package com.cysaria.vldl.managevehicle.v2.details;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class ManageVehicleDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ManageVehicleDetailsViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.managevehicle.v2.details.ManageVehicleDetailsViewModel";
}
