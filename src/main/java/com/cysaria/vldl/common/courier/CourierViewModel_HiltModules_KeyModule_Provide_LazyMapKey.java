/*
 * Stores the courier view model's full class name as a string key, with a field of that type.
 */
package com.cysaria.vldl.common.courier;

public final class CourierViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CourierViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.courier" + "." + "CourierViewModel";
}
