package com.cysaria.common.courier;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class CourierViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the binding key name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.common.courier.CourierViewModel";
  static CourierViewModel keepFieldType;
}
