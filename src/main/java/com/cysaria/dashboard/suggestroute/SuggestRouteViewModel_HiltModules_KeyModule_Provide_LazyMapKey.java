/*
 * Holds SuggestRouteViewModel's full class name for its key module entry, tied by a typed field.
 */
package com.cysaria.dashboard.suggestroute;

public final class SuggestRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.suggestroute.SuggestRouteViewModel";

  static SuggestRouteViewModel keepFieldType;
}
