package com.cysaria.vldl.managevehicle.v2.details;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class ManageVehicleDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static ManageVehicleDetailsViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.managevehicle.v2.details.ManageVehicleDetailsViewModel";
}
