package com.cysaria.common.components.temp;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class TempFeatureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Kept identical to the binding key name so both entries share one key.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.temp.TempFeatureViewModel";
  static TempFeatureViewModel keepFieldType;
}
