package com.cysaria.common.components.places;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CommonPlacesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is matched by name, so this literal must follow any rename or move of the view model
   * class.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.places.CommonPlacesViewModel";
  static CommonPlacesViewModel keepFieldType;
}
