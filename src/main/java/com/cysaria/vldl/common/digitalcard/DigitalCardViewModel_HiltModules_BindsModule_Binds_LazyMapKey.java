/*
 * Holds the digital-card view model's full class name as a map-key string, plus a typed field.
 */
package com.cysaria.vldl.common.digitalcard;

public final class DigitalCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DigitalCardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.digitalcard" + "." + "DigitalCardViewModel";
}
