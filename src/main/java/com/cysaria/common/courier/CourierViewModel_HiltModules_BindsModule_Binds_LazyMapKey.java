package com.cysaria.common.courier;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CourierViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to the view model class's full name.
   */
  public static String lazyClassKeyName = "com.cysaria.common.courier.CourierViewModel";
  static CourierViewModel keepFieldType;
}
