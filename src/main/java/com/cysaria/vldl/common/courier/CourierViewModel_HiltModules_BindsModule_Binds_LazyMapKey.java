/*
 * Holds the courier view model's full class name as a map-key string, with a typed field.
 */
package com.cysaria.vldl.common.courier;

public final class CourierViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CourierViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.courier" + "." + "CourierViewModel";
}
