package com.cysaria.vldl.electric_scooter_license.viewmodels;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class VisitorAuthenticationScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static VisitorAuthenticationScreenViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel";
}
