/*
 * Holds the key-module copy of FilterOptionVM's class-name key, plus a field of that type.
 */
package com.cysaria.services.salik.filter;

public final class FilterOptionVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static FilterOptionVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.filter.FilterOptionVM";
}
