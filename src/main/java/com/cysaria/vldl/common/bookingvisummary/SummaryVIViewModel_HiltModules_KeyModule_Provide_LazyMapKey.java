/*
 * Stores the view model's full class name as a map-key string, with a field typed to it.
 */
package com.cysaria.vldl.common.bookingvisummary;

public final class SummaryVIViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SummaryVIViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.bookingvisummary" + "." + "SummaryVIViewModel";
}
