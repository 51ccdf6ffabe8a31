package com.cysaria.common.components.places;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class CommonPlacesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the binding key name, or the key entry points at no binding.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.places.CommonPlacesViewModel";
  static CommonPlacesViewModel keepFieldType;
}
