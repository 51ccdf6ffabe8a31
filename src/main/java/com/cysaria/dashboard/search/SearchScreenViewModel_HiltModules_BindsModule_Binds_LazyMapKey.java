/*
 * Keeps the class name for the binds map key, typed to its view model.
 */
package com.cysaria.dashboard.search;

public final class SearchScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.dashboard.search.SearchScreenViewModel";

  static SearchScreenViewModel keepFieldType;
}
