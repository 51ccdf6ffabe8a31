/*
 * Holds the string key naming FilterOptionVM, plus a static field typed to that class.
 */
package com.cysaria.services.salik.filter;

public final class FilterOptionVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static FilterOptionVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.filter.FilterOptionVM";
}
