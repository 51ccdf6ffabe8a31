/*
 * Stores the digital-card view model's full class name as a string key, with a field of that type.
 */
package com.cysaria.vldl.common.digitalcard;

public final class DigitalCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DigitalCardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.digitalcard" + "." + "DigitalCardViewModel";
}
