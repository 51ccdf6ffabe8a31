package com.cysaria.common.components.temp;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class TempFeatureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to the view model class's full name, since the lazy key is matched by this
   * string.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.temp.TempFeatureViewModel";
  static TempFeatureViewModel keepFieldType;
}
