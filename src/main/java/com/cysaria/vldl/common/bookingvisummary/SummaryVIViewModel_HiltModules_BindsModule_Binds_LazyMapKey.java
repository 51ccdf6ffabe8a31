/*
 * Holds the view model's full class name as a map-key string, plus a field of its type.
 */
package com.cysaria.vldl.common.bookingvisummary;

public final class SummaryVIViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SummaryVIViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.bookingvisummary" + "." + "SummaryVIViewModel";
}
